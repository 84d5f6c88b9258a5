package eu.renlevik.l3s.model.rdf;

public class FITPropertyImpl implements FITProperty {

    private String localName;
    private String namespace;
    private String value;

    /**
     * Splits at the last '#', else at the last ':', dropping the separator: "ex:title" gives
     * namespace "ex" and localName "title". rawStr must contain one of them.
     */
    public FITPropertyImpl(String rawStr) {
        int i = rawStr.lastIndexOf('#');
        if (i == -1) {
            i = rawStr.lastIndexOf(':');
        }
        namespace = rawStr.substring(0, i);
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

}
