/*
 * Wraps a URI string as an RDF URI that also implements FITProperty, for use as an ontology
 * property constant.
 */
package eu.renlevik.l3s.pimo;

import eu.renlevik.l3s.model.rdf.FITProperty;

import org.openrdf.model.impl.URIImpl;

public class PIMOProperty extends URIImpl implements FITProperty {

	public PIMOProperty(String uri) {
		super(uri);
	}

}
