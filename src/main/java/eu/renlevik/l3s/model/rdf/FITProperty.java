package eu.renlevik.l3s.model.rdf;

import org.openrdf.model.URI;

/**
 * Marker type for properties that adds nothing to the openrdf URI interface.
 */
public interface FITProperty extends URI {

}
