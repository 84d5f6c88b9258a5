package eu.renlevik.l3s.model.rdf;

import java.util.Objects;

/**
 * RDF Resource that names a class by a string, which stringValue returns and which alone decides
 * equality and hashing.
 */
public class FITClassImpl implements FITClass {

    public String className;

    public FITClassImpl(String v){
        className = v;
    }

    @Override
    public String stringValue() {
        return className;
    }

    /**
     * Class resources with the same name are equal.
     */
    @Override
    public boolean equals(Object o) {
        // Only another FITClassImpl can match, and Objects.equals lets two null names compare
        // equal.
        return this == o || o instanceof FITClassImpl && Objects.equals(className, ((FITClassImpl) o).className);
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null name, in line with equals.
        return Objects.hashCode(className);
    }

}
