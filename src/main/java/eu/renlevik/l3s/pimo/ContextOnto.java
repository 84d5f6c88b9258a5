/*
 * Defines the "pimo:context" vocabulary: one class, Context, and four properties, all held as
 * static URI constants. A model() method lazily builds and caches RDF statements that type them.
 * Context is placed under ThingOnto.COLLECTION, and the four properties form two inverse pairs.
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

public class ContextOnto implements Ontology {

	private String name = "Context";
	private String prefix = "pimo:context";
	/**
	 * The prefix doubles as the namespace name and matches the literal used in every constant
	 * below.
	 */
	private Namespace ns = new NamespaceImpl(prefix, prefix);
	private long versionId = 1381823795923l;
	
	public ContextOnto(){
	}
	
	public static final PIMOClass CONTEXT = new PIMOClass("pimo:context"
			+ "#Context");
	public static final PIMOProperty hasVisibleContextCollection = new PIMOProperty("pimo:context"
			+ "#hasVisibleContextCollection");
	public static final PIMOProperty isSelectedContextOf = new PIMOProperty("pimo:context"
			+ "#isSelectedContextOf");
	public static final PIMOProperty isVisibleContextCollectionOf = new PIMOProperty("pimo:context"
			+ "#isVisibleContextCollectionOf");
	public static final PIMOProperty hasSelectedContext = new PIMOProperty("pimo:context"
			+ "#hasSelectedContext");
	
	private Model model;

	@Override
	public Model model() {
		// Only the first call builds the model; the finished set is assigned to the field after
		// all statements are added, and the same object is returned each time.
		if (model == null) {
			Model tmp = new LinkedHashModel();
			ValueFactory f = ValueFactoryImpl.getInstance();

			tmp.add(f.createStatement(CONTEXT, RDF.TYPE, RDFS.CLASS));
			
			tmp.add(f.createStatement(CONTEXT, RDFS.SUBCLASSOF, ThingOnto.COLLECTION));
			
			tmp.add(f.createStatement(hasVisibleContextCollection, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(isSelectedContextOf, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(isVisibleContextCollectionOf, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(hasSelectedContext, RDF.TYPE, RDF.PROPERTY));

			// Each owl:inverseOf pair is written once; no statement in the reverse direction is
			// added.
			tmp.add(f.createStatement(isVisibleContextCollectionOf, OWL.INVERSEOF, hasVisibleContextCollection));
			tmp.add(f.createStatement(hasSelectedContext, OWL.INVERSEOF, isSelectedContextOf));
			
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
		// Gives e.g. "Context[1381823795923]".
		return name + "[" + versionId + "]";
	}
	@Override
	public Namespace namespace() {
		return ns;
	}
}
