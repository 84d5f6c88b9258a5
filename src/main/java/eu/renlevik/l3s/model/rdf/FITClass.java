package eu.renlevik.l3s.model.rdf;

import org.openrdf.model.Resource;

/**
 * Class implement org.openrdf.model.Resource so it can be a object in triples
 */
public interface FITClass extends Resource {

}
