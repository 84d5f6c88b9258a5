package eu.renlevik.l3s.model.mb;

import java.io.Serializable;

/**
 * Serializable value with a score and a time that also redeclares equals, hashCode and toString.
 */
public interface MBV extends Serializable {

    double score();

    long time();

    @Override
    boolean equals(Object obj);

    @Override
    int hashCode();

    @Override
    String toString();

}
