package eu.renlevik.l3s.model.rdf;

import org.openrdf.model.URI;

public class FITPropertyImpl implements FITProperty {

    private String localName;
    private String namespace;
    private String value;

    /**
     * Splits after the last '#', else the last '/', else the last ':', which ends the namespace:
     * "ex:title" gives namespace "ex:" and localName "title". rawStr must contain one of them.
     */
    public FITPropertyImpl(String rawStr) {
        int i = rawStr.lastIndexOf('#');
        if (i == -1) {
            i = rawStr.lastIndexOf('/');
        }
        if (i == -1) {
            i = rawStr.lastIndexOf(':');
        }
        namespace = rawStr.substring(0, i + 1);
        localName = rawStr.substring(i + 1);
        value = rawStr;
    }

    @Override
    public String getLocalName() {
        return localName;
    }

    @Override
    public String getNamespace() {
        return namespace;
    }

    @Override
    public String stringValue() {
        return value;
    }

    /**
     * Equal to any URI with the same string, as URIs are.
     */
    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof URI && value.equals(o.toString());
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }

}
