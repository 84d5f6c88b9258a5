package eu.renlevik.l3s.model.rdf;

import java.util.Collection;

import org.openrdf.model.Resource;

/**
 * Resource cannot be null, it must be either Uri or BNode.
 */
public interface FITResource extends Resource {

    /**
     * Interface fields are implicitly public static final; this value has no trailing separator.
     */
    String RENLEVIK_NAMESPACE = "http://www.renlevik-project.eu";

    /**
     * Get all unique contexts of this resource
     */
    Collection<? extends FITContext> context();

}
