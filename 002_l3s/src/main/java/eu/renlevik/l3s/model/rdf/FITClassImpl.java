package eu.renlevik.l3s.model.rdf;

public class FITClassImpl implements FITClass {

    /**
     * Public and mutable; stringValue() returns whatever this holds at call time.
     */
    public String className;

    public FITClassImpl(String v){
        className = v;
    }

    @Override
    public String stringValue() {
        return className;
    }

}
