/*
 * Defines the "pimo:gis" vocabulary of geographic locations: two classes and four properties held
 * as static URI constants. model() builds and caches RDF statements about them. The hierarchy runs
 * from GeoLocationWithRadius to GeoLocation to CoreOnto.ADDRESS, which links this vocabulary to
 * the core one.
 */
package eu.renlevik.l3s.pimo;

import eu.renlevik.l3s.model.rdf.Ontology;

import org.openrdf.model.Model;
import org.openrdf.model.Namespace;
import org.openrdf.model.ValueFactory;
import org.openrdf.model.impl.LinkedHashModel;
import org.openrdf.model.impl.NamespaceImpl;
import org.openrdf.model.impl.ValueFactoryImpl;
import org.openrdf.model.vocabulary.OWL;
import org.openrdf.model.vocabulary.RDF;
import org.openrdf.model.vocabulary.RDFS;

public class GisOnto implements Ontology {

	/**
	 * Returned by name() and used by toString(), e.g. "gis[1383822570044]".
	 */
	private String name = "gis";
	private String prefix = "pimo:gis";
	private Namespace ns = new NamespaceImpl(prefix, prefix);
	private long versionId = 1383822570044l;
	
	public GisOnto(){
	}
	
	public static final PIMOClass GEOLOCATIONWITHRADIUS = new PIMOClass("pimo:gis"
			+ "#GeoLocationWithRadius");
	public static final PIMOClass GEOLOCATION = new PIMOClass("pimo:gis"
			+ "#GeoLocation");
	public static final PIMOProperty point = new PIMOProperty("pimo:gis"
			+ "#point");
	public static final PIMOProperty hasGeoLocation = new PIMOProperty("pimo:gis"
			+ "#hasGeoLocation");
	public static final PIMOProperty radius = new PIMOProperty("pimo:gis"
			+ "#radius");
	public static final PIMOProperty isGeoLocationOf = new PIMOProperty("pimo:gis"
			+ "#isGeoLocationOf");
	
	private Model model;

	@Override
	public Model model() {
		// Built on the first call only; the statements are collected in tmp, and the field is set
		// once they are all added.
		if (model == null) {
			Model tmp = new LinkedHashModel();
			ValueFactory f = ValueFactoryImpl.getInstance();

			tmp.add(f.createStatement(GEOLOCATIONWITHRADIUS, RDF.TYPE, RDFS.CLASS));
			tmp.add(f.createStatement(GEOLOCATION, RDF.TYPE, RDFS.CLASS));
			
			// Only direct subclass links are stated; GeoLocationWithRadius reaches ADDRESS through
			// GeoLocation, with no direct statement between them.
			tmp.add(f.createStatement(GEOLOCATIONWITHRADIUS, RDFS.SUBCLASSOF, GEOLOCATION));
			tmp.add(f.createStatement(GEOLOCATION, RDFS.SUBCLASSOF, CoreOnto.ADDRESS));
			
			tmp.add(f.createStatement(point, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(hasGeoLocation, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(radius, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(isGeoLocationOf, RDF.TYPE, RDF.PROPERTY));
	
			// hasGeoLocation and isGeoLocationOf are the only inverse pair; point and radius have
			// none.
			tmp.add(f.createStatement(isGeoLocationOf, OWL.INVERSEOF, hasGeoLocation));
			
			this.model = tmp;
		}
		return model;
	}	@Override
	public long version() {
		return versionId;
	}

	@Override
	public String name() {
		return name;
	}

	public String toString() {
		return name + "[" + versionId + "]";
	}
	@Override
	public Namespace namespace() {
		return ns;
	}
}
