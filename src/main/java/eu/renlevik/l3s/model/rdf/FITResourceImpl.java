package eu.renlevik.l3s.model.rdf;

import java.util.Collection;
import java.util.Collections;

/**
 * A resource known by its id; equal ids are equal resources.
 */
public class FITResourceImpl implements FITResource {

    private String id;

    public FITResourceImpl(String id) {
        this.id = id;
    }

    @Override
    public String stringValue() {
        return id;
    }

    /**
     * No contexts are recorded for a resource.
     */
    @Override
    public Collection<? extends FITContext> context() {
        return Collections.emptyList();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FITResourceImpl)) {
            return false;
        }
        String other = ((FITResourceImpl) obj).id;
        return id == null ? other == null : id.equals(other);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
