/*
 * Defines the "pimo:core" vocabulary. Static constants name three classes and eight properties,
 * and ADDRESS is reused by GisOnto as a superclass. model() builds a cached RDF model once: it
 * types each constant, places EmailAddress under Address, and declares inverseProperty its own
 * inverse.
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

public class CoreOnto implements Ontology {
	
	private String name = "Core";
	private String prefix = "pimo:core";
	/**
	 * The prefix is reused as the namespace name, and the constant literals below must stay in
	 * step with it.
	 */
	private Namespace ns = new NamespaceImpl(prefix, prefix);
	private long versionId = 1376314587671l;
	
	public CoreOnto(){
	}
	
	public static final PIMOClass ONTOLOGY = new PIMOClass("pimo:core"
			+ "#Ontology");
	public static final PIMOClass ADDRESS = new PIMOClass("pimo:core"
			+ "#Address");
	public static final PIMOClass EMAILADDRESS = new PIMOClass("pimo:core"
			+ "#EmailAddress");
	public static final PIMOProperty prefLabel = new PIMOProperty("pimo:core"
			+ "#prefLabel");
	public static final PIMOProperty modificationTime = new PIMOProperty("pimo:core"
			+ "#modificationTime");
	public static final PIMOProperty inverseProperty = new PIMOProperty("pimo:core"
			+ "#inverseProperty");
	public static final PIMOProperty propagates = new PIMOProperty("pimo:core"
			+ "#propagates");
	public static final PIMOProperty hasPrefImageSharedspaceFileAsLiteral = new PIMOProperty("pimo:core"
			+ "#hasPrefImageSharedspaceFileAsLiteral");
	
	/**
	 * These three are typed as properties in model() like the rest, and none of them has an
	 * inverse statement.
	 */
	public static final PIMOProperty modifiedBy = new PIMOProperty("pimo:core"
			+ "#modifiedBy");
	public static final PIMOProperty createdBy = new PIMOProperty("pimo:core"
			+ "#createdBy");
	public static final PIMOProperty hasVersion = new PIMOProperty("pimo:core"
			+ "#hasVersion");
	
	private Model model;

	@Override
	public Model model() {
		// Lazy build: the first call fills a fresh LinkedHashModel, stores it and returns it;
		// later calls return the stored object, so changes a caller makes persist.
		if (model == null) {
			Model tmp = new LinkedHashModel();
			ValueFactory f = ValueFactoryImpl.getInstance();

			tmp.add(f.createStatement(ONTOLOGY, RDF.TYPE, RDFS.CLASS));
			tmp.add(f.createStatement(ADDRESS, RDF.TYPE, RDFS.CLASS));
			tmp.add(f.createStatement(EMAILADDRESS, RDF.TYPE, RDFS.CLASS));
			tmp.add(f.createStatement(EMAILADDRESS, RDFS.SUBCLASSOF, ADDRESS));
			
			tmp.add(f.createStatement(prefLabel, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(modificationTime, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(inverseProperty, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(propagates, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(hasPrefImageSharedspaceFileAsLiteral, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(modifiedBy, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(createdBy, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(hasVersion, RDF.TYPE, RDF.PROPERTY));
			// The only owl:inverseOf statement here has the same subject and object, which makes
			// inverseProperty its own inverse; no other core property has an inverse declared.
			tmp.add(f.createStatement(inverseProperty, OWL.INVERSEOF, inverseProperty));
			
			this.model = tmp;
		}
		return model;
	}
	@Override
	public long version() {
		return versionId;
	}

	@Override
	public String name() {
		return name;
	}

	public String toString() {
		// Example: "Core[1376314587671]".
		return name + "[" + versionId + "]";
	}
	@Override
	public Namespace namespace() {
		return ns;
	}
}
