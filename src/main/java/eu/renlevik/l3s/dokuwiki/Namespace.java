/*
 * Colon-separated namespace label that, when constructed, builds its chain of ancestors by cutting
 * the label at its last colon again and again, so "a:b:c" gets parent "a:b", whose parent is "a".
 * Equality and hashing use only the label.
 */
package eu.renlevik.l3s.dokuwiki;

import java.io.Serializable;

public class Namespace implements Serializable {
    public String label;
    public Namespace parent;

    public Namespace(String label) {
        this.label = label;
        addParent();
    }

    /**
     * The parent's own constructor builds that parent's ancestors in turn. A label with no colon
     * ends the chain with null.
     */
    private void addParent() {
        int i = label.lastIndexOf(':');
        if (i != -1) {
            parent = new Namespace(label.substring(0, i));
            parent.addParent();
        } else {
            parent = null;
        }
    }
    
    @Override
    public String toString() {
        return label;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Namespace)) {
            return false;
        } else {
            Namespace ns = (Namespace) obj;
            // A null label equals only the same object, which was matched above.
            if (label == null) {
                return false;
            }
            return label.equals(ns.label);
        }
    }

    @Override
    public int hashCode() {
        return label.hashCode();
    }
}
