/*
 * Wraps a URI string as an RDF URI that implements FITClass.
 */
package eu.renlevik.l3s.pimo;

import eu.renlevik.l3s.model.rdf.FITClass;

import org.openrdf.model.impl.URIImpl;

public class PIMOClass extends URIImpl implements FITClass {

	public PIMOClass(String uri) {
		super(uri);
	}

}
