package eu.renlevik.l3s.model.pv;

/**
 * Read-only view of a cmis string, a label and a float confidence.
 */
public interface PVV {

    String getCmis();

    String getLabel();

    float getConfidence();
}
