package eu.renlevik.l3s.dokuwiki;

import java.io.Serializable;

/**
 * Serializable holder of a page's link arrays and a first-image string.
 */
public class Relation implements Serializable {

    public String[] isReferencedBy;
    public String[] references;
    public String[] hasPart;
    public String firstimage;

    /**
     * Allocates the two arrays with null slots, to be filled by index; hasPart and firstimage stay
     * null.
     */
    public Relation(int referencedByLength, int referencesLength) {
        isReferencedBy = new String[referencedByLength];
        references = new String[referencesLength];
    }

    /**
     * Leaves every field null.
     */
    public Relation() {
    }
}
