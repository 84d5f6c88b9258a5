package eu.renlevik.l3s.model.pv;

/**
 * Immutable PVV whose three values are fixed by the constructor and returned unchanged by the
 * getters.
 */
public class PVVImpl implements PVV {

    private String cmis;
    private String label;
    private float confidence;

    /**
     * Stores conf as given; no range is enforced.
     */
    public PVVImpl(String cmis, String label, float conf) {
        this.cmis = cmis;
        this.label = label;
        this.confidence = conf;
    }

    @Override
    public String getCmis() {
        return cmis;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public float getConfidence() {
        return confidence;
    }

}
