/*
 * Defines the "pimo:cloud" vocabulary in two forms: as shared URI constants and, on demand, as an
 * RDF model that describes them. The static PIMOClass and PIMOProperty constants can be used
 * anywhere without an instance. model() turns them into type, subclass and inverse statements the
 * first time it is called, then hands back that same model on every later call. CloudFile is tied
 * into the wider hierarchy as a subclass of IeOnto.INFORMATIONELEMENT.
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

public class CloudOnto implements Ontology {

	private String name = "Cloud";
	private String prefix = "pimo:cloud";
	/**
	 * The prefix string serves as both the namespace prefix and its name.
	 */
	private Namespace ns = new NamespaceImpl(prefix, prefix);
	private long versionId = 1384336467158l;
	
	public CloudOnto(){
	}
	
	/**
	 * Each constant's literal repeats the prefix text because static initializers cannot read the
	 * instance field prefix, so the two must be kept equal by hand.
	 */
	public static final PIMOClass CLOUDFILEVERSION = new PIMOClass("pimo:cloud"
			+ "#CloudFileVersion");
	public static final PIMOClass CLOUDFILE = new PIMOClass("pimo:cloud"
			+ "#CloudFile");
	public static final PIMOProperty mainBranchUriPrefix = new PIMOProperty("pimo:cloud"
			+ "#mainBranchUriPrefix");
	public static final PIMOProperty rootVersion = new PIMOProperty("pimo:cloud"
			+ "#rootVersion");
	public static final PIMOProperty hash = new PIMOProperty("pimo:cloud"
			+ "#hash");
	public static final PIMOProperty hasLocalFile = new PIMOProperty("pimo:cloud"
			+ "#hasLocalFile");
	public static final PIMOProperty isLocalFileOfVersion = new PIMOProperty("pimo:cloud"
			+ "#isLocalFileOfVersion");
	public static final PIMOProperty isRootVersionOf = new PIMOProperty("pimo:cloud"
			+ "#isRootVersionOf");
	public static final PIMOProperty isNewerVersionOf = new PIMOProperty("pimo:cloud"
			+ "#isNewerVersionOf");
	public static final PIMOProperty hasNewerVersion = new PIMOProperty("pimo:cloud"
			+ "#hasNewerVersion");
	
	private Model model;

	@Override
	public Model model() {
		// The model is built once and cached, and later calls return the same object, so
		// statements a caller adds or removes stay in it.
		if (model == null) {
			Model tmp = new LinkedHashModel();
			ValueFactory f = ValueFactoryImpl.getInstance();

			tmp.add(f.createStatement(CLOUDFILEVERSION, RDF.TYPE, RDFS.CLASS));
			tmp.add(f.createStatement(CLOUDFILE, RDF.TYPE, RDFS.CLASS));
			tmp.add(f.createStatement(CLOUDFILE, RDFS.SUBCLASSOF, IeOnto.INFORMATIONELEMENT));
			
			tmp.add(f.createStatement(mainBranchUriPrefix, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(rootVersion, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(hash, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(hasLocalFile, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(isLocalFileOfVersion, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(isRootVersionOf, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(isNewerVersionOf, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(hasNewerVersion, RDF.TYPE, RDF.PROPERTY));
	
			// Three pairs are linked with owl:inverseOf, and each pair is stated once in one
			// direction; hash and mainBranchUriPrefix get no inverse.
			tmp.add(f.createStatement(isRootVersionOf, OWL.INVERSEOF, rootVersion));
			tmp.add(f.createStatement(isLocalFileOfVersion, OWL.INVERSEOF, hasLocalFile));
			tmp.add(f.createStatement(hasNewerVersion, OWL.INVERSEOF, isNewerVersionOf));
			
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
		// For example "Cloud[1384336467158]".
		return name + "[" + versionId + "]";
	}
	@Override
	public Namespace namespace() {
		return ns;
	}
}
