/*
 * Defines the "pimo:informationelement" vocabulary for files, folders, web pages and emails as
 * static URI constants. On the first call to model(), it builds a cached RDF model about them.
 * InformationElement is the root class: Folder, SharedspaceFile, WebResource, File and Email sit
 * directly under it, and Webpage sits under WebResource. The email addressing properties are
 * paired with their inverses, while the dates, file extension, subject and title stand alone.
 * Other vocabularies build on this one, as CloudOnto does by subclassing INFORMATIONELEMENT.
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

public class IeOnto  implements Ontology{
	
	/**
	 * The name holds a space, so name() and toString() return it as written, e.g. "Information
	 * Element[1376315211669]".
	 */
	private String name = "Information Element";
	/**
	 * Unlike the name, the prefix is the full lower-case word, and it is also the namespace name;
	 * every constant literal below repeats it.
	 */
	private String prefix = "pimo:informationelement";
	private Namespace ns = new NamespaceImpl(prefix, prefix);
	private long versionId = 1376315211669l;
	
	public IeOnto(){
	}
	
	/**
	 * There are seven classes, all typed rdfs:Class in model(); only INFORMATIONELEMENT has no
	 * superclass there.
	 */
	public static final PIMOClass FOLDER = new PIMOClass("pimo:informationelement"
			+ "#Folder");
	public static final PIMOClass WEBPAGE = new PIMOClass("pimo:informationelement"
			+ "#Webpage");
	public static final PIMOClass SHAREDSPACEFILE = new PIMOClass("pimo:informationelement"
			+ "#SharedspaceFile");
	public static final PIMOClass WEBRESOURCE = new PIMOClass("pimo:informationelement"
			+ "#WebResource");
	public static final PIMOClass FILE = new PIMOClass("pimo:informationelement"
			+ "#File");
	/**
	 * INFORMATIONELEMENT is also read by CloudOnto, so changing its URI changes that model too.
	 */
	public static final PIMOClass INFORMATIONELEMENT = new PIMOClass("pimo:informationelement"
			+ "#InformationElement");
	public static final PIMOClass EMAIL = new PIMOClass("pimo:informationelement"
			+ "#Email");
	public static final PIMOProperty hasRecipient = new PIMOProperty("pimo:informationelement"
			+ "#hasRecipient");
	public static final PIMOProperty sentDate = new PIMOProperty("pimo:informationelement"
			+ "#sentDate");
	public static final PIMOProperty isSenderOf = new PIMOProperty("pimo:informationelement"
			+ "#isSenderOf");
	public static final PIMOProperty creationDate = new PIMOProperty("pimo:informationelement"
			+ "#creationDate");
	public static final PIMOProperty hasBccRecipient = new PIMOProperty("pimo:informationelement"
			+ "#hasBccRecipient");
	public static final PIMOProperty isCcRecipientOf = new PIMOProperty("pimo:informationelement"
			+ "#isCcRecipientOf");
	public static final PIMOProperty hasCcRecipient = new PIMOProperty("pimo:informationelement"
			+ "#hasCcRecipient");
	public static final PIMOProperty hasSender = new PIMOProperty("pimo:informationelement"
			+ "#hasSender");
	public static final PIMOProperty isBccRecipientOf = new PIMOProperty("pimo:informationelement"
			+ "#isBccRecipientOf");
	public static final PIMOProperty fileExtension = new PIMOProperty("pimo:informationelement"
			+ "#fileExtension");
	public static final PIMOProperty isRecipientOf = new PIMOProperty("pimo:informationelement"
			+ "#isRecipientOf");
	public static final PIMOProperty emailSubject = new PIMOProperty("pimo:informationelement"
			+ "#emailSubject");
	public static final PIMOProperty webpageTitle = new PIMOProperty("pimo:informationelement"
			+ "#webpageTitle");
	
	private Model model;

	@Override
	public Model model() {
		// First call only: all statements go into tmp and the field is assigned at the end. The
		// same object is then returned on each later call, and changes callers make to it remain.
		if (model == null) {
			Model tmp = new LinkedHashModel();
			ValueFactory f = ValueFactoryImpl.getInstance();

			tmp.add(f.createStatement(FOLDER, RDF.TYPE, RDFS.CLASS));
			tmp.add(f.createStatement(WEBPAGE, RDF.TYPE, RDFS.CLASS));
			tmp.add(f.createStatement(SHAREDSPACEFILE, RDF.TYPE, RDFS.CLASS));
			tmp.add(f.createStatement(WEBRESOURCE, RDF.TYPE, RDFS.CLASS));
			tmp.add(f.createStatement(FILE, RDF.TYPE, RDFS.CLASS));
			tmp.add(f.createStatement(INFORMATIONELEMENT, RDF.TYPE, RDFS.CLASS));
			tmp.add(f.createStatement(EMAIL, RDF.TYPE, RDFS.CLASS));
			
			tmp.add(f.createStatement(FOLDER, RDFS.SUBCLASSOF, INFORMATIONELEMENT));
			// Webpage reaches InformationElement only through WebResource; no direct statement
			// links them.
			tmp.add(f.createStatement(WEBPAGE, RDFS.SUBCLASSOF, WEBRESOURCE));
			tmp.add(f.createStatement(SHAREDSPACEFILE, RDFS.SUBCLASSOF, INFORMATIONELEMENT));
			tmp.add(f.createStatement(WEBRESOURCE, RDFS.SUBCLASSOF, INFORMATIONELEMENT));
			tmp.add(f.createStatement(FILE, RDFS.SUBCLASSOF, INFORMATIONELEMENT));
			tmp.add(f.createStatement(EMAIL, RDFS.SUBCLASSOF, INFORMATIONELEMENT));

			// All thirteen properties are typed rdf:Property here, whether or not they appear in
			// an inverse pair below.
			tmp.add(f.createStatement(hasRecipient, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(sentDate, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(isSenderOf, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(creationDate, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(hasBccRecipient, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(isCcRecipientOf, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(hasCcRecipient, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(hasSender, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(isBccRecipientOf, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(fileExtension, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(isRecipientOf, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(emailSubject, RDF.TYPE, RDF.PROPERTY));
			tmp.add(f.createStatement(webpageTitle, RDF.TYPE, RDF.PROPERTY));
			
			// There are four inverse pairs, each stated once, and the subject switches between the
			// "is...Of" side and the "has..." side, so finding a property's inverse in this model
			// means checking it as either subject or object.
			tmp.add(f.createStatement(isRecipientOf, OWL.INVERSEOF, hasRecipient));
			tmp.add(f.createStatement(hasSender, OWL.INVERSEOF, isSenderOf));
			tmp.add(f.createStatement(isBccRecipientOf, OWL.INVERSEOF, hasBccRecipient));
			tmp.add(f.createStatement(hasCcRecipient, OWL.INVERSEOF, isCcRecipientOf));
			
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
		return name + "[" + versionId + "]";
	}
	@Override
	public Namespace namespace() {
		return ns;
	}
}
