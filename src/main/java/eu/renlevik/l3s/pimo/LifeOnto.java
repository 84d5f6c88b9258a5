/*
 * Defines the Life ontology vocabulary as static PIMOClass and PIMOProperty constants, each built
 * from a "pimo:life#" IRI string, and exposes it through the Ontology interface. model() builds an
 * RDF Model lazily, in a fixed order. It first declares the four classes as rdfs:Class and adds
 * their rdfs:subClassOf links. It then types every property constant as rdf:Property and adds
 * rdfs:subPropertyOf and owl:inverseOf statements among those same constants. The term constants
 * are shared statics, while the model, name, namespace and version belong to each instance. No
 * setup call is needed before model(), and the other methods just return per-instance fields.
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

/**
 * The Life ontology: its class and property terms as constants, and an RDF model of their types,
 * sub-properties and inverses, built on demand.
 */
public class LifeOnto implements Ontology {

	/**
	 * Returned by name() and used before the brackets in toString(). It is not final, but nothing
	 * in this class reassigns it.
	 */
	private String name = "Life";
	/**
	 * Declared before ns on purpose. Java runs field initializers in textual order, so if this
	 * line moved below ns, ns would be built while prefix was still null.
	 */
	private String prefix = "pimo:life";
	/**
	 * The namespace name and prefix are both "pimo:life". The term IRIs above use "pimo:life#"
	 * followed by a local name, so they do not start with exactly the namespace name.
	 */
	private Namespace ns = new NamespaceImpl(prefix, prefix);
	/**
	 * The L suffix is required because the value exceeds the int range. It is returned by
	 * version() and appears in toString().
	 */
	private long versionId = 1383822266299l;
	
	
	// CLASSES
	public static final PIMOClass VACATION = new PIMOClass("pimo:life#Vacation");
	/**
	 * Like VACATION and WEDDING, this is declared rdfs:subClassOf LIFESITUATION in model(), so it
	 * reaches ThingOnto.EVENT in two subclass steps.
	 */
	public static final PIMOClass BIRTH = new PIMOClass("pimo:life#Birth");
	/**
	 * Root of this class hierarchy. It is the only class here whose stated superclass,
	 * ThingOnto.EVENT, is defined outside this class.
	 */
	public static final PIMOClass LIFESITUATION = new PIMOClass("pimo:life#LifeSituation");
	public static final PIMOClass WEDDING = new PIMOClass("pimo:life#Wedding");
	
	// PROPERTIES
	public static final PIMOProperty hasAdditionalImageCollection = new PIMOProperty("pimo:life#hasAdditionalImageCollection");
	/**
	 * Direct super-property of isBornIn, marriesAsGroomIn, marriesAsBrideIn and wasOnVacation, and
	 * inverse of hasActor. Under RDFS semantics, a triple using any of those four sub-properties
	 * also implies an actsIn triple.
	 */
	public static final PIMOProperty actsIn = new PIMOProperty("pimo:life#actsIn");
	public static final PIMOProperty isBornIn = new PIMOProperty("pimo:life#isBornIn");
	public static final PIMOProperty isBirthOf = new PIMOProperty("pimo:life#isBirthOf");
	public static final PIMOProperty hasGroomImage = new PIMOProperty("pimo:life#hasGroomImage");
	public static final PIMOProperty hasPersonOnVacation = new PIMOProperty("pimo:life#hasPersonOnVacation");
	public static final PIMOProperty hasSister = new PIMOProperty("pimo:life#hasSister");
	public static final PIMOProperty hasBrideImage = new PIMOProperty("pimo:life#hasBrideImage");
	/**
	 * Direct super-property of isBirthOf, hasPersonOnVacation, hasBride and hasGroom. model()
	 * declares it the owl:inverseOf actsIn, stated once from this side.
	 */
	public static final PIMOProperty hasActor = new PIMOProperty("pimo:life#hasActor");
	public static final PIMOProperty hasBrother = new PIMOProperty("pimo:life#hasBrother");
	public static final PIMOProperty hasBride = new PIMOProperty("pimo:life#hasBride");
	public static final PIMOProperty hasFather = new PIMOProperty("pimo:life#hasFather");
	/**
	 * model() declares this only as an rdf:Property. It is given no super-property and no inverse,
	 * so no other property implies it.
	 */
	public static final PIMOProperty sex = new PIMOProperty("pimo:life#sex");
	/**
	 * Has isFatherOf and isMotherOf as sub-properties and isRelatedTo as its super-property. Its
	 * inverse, hasParent, is stated once in model() with hasParent as the subject.
	 */
	public static final PIMOProperty isParentOf = new PIMOProperty("pimo:life#isParentOf");
	/**
	 * Parent of the four has...ImageCollection variants (additional, quick view, rejected,
	 * presentation). Its inverse is isImageCollectionForLifeSituation, which in turn is the parent
	 * of the four matching is...Of variants.
	 */
	public static final PIMOProperty hasImageCollection = new PIMOProperty("pimo:life#hasImageCollection");
	public static final PIMOProperty isGroomImageOf = new PIMOProperty("pimo:life#isGroomImageOf");
	public static final PIMOProperty isQuickViewImageCollectionOf = new PIMOProperty("pimo:life#isQuickViewImageCollectionOf");
	public static final PIMOProperty isBrideImageOf = new PIMOProperty("pimo:life#isBrideImageOf");
	public static final PIMOProperty hasGroom = new PIMOProperty("pimo:life#hasGroom");
	public static final PIMOProperty isRejectedImageCollectionOf = new PIMOProperty("pimo:life#isRejectedImageCollectionOf");
	public static final PIMOProperty isImageCollectionForLifeSituation = new PIMOProperty("pimo:life#isImageCollectionForLifeSituation");
	public static final PIMOProperty isAdditionalImageCollectionOf = new PIMOProperty("pimo:life#isAdditionalImageCollectionOf");
	public static final PIMOProperty marriesAsGroomIn = new PIMOProperty("pimo:life#marriesAsGroomIn");
	public static final PIMOProperty marriesAsBrideIn = new PIMOProperty("pimo:life#marriesAsBrideIn");
	public static final PIMOProperty isFatherOf = new PIMOProperty("pimo:life#isFatherOf");
	/**
	 * Has hasFather and hasMother as sub-properties. Through its own link to isRelatedTo, a
	 * hasMother triple implies hasParent and then isRelatedTo under RDFS entailment.
	 */
	public static final PIMOProperty hasParent = new PIMOProperty("pimo:life#hasParent");
	public static final PIMOProperty hasQuickViewImageCollection = new PIMOProperty("pimo:life#hasQuickViewImageCollection");
	public static final PIMOProperty isImageCollectionForPresentationOf = new PIMOProperty("pimo:life#isImageCollectionForPresentationOf");
	public static final PIMOProperty hasMother = new PIMOProperty("pimo:life#hasMother");
	public static final PIMOProperty isActorImageOf = new PIMOProperty("pimo:life#isActorImageOf");
	/**
	 * Has no super-property in model(). Its only link is as the inverse of hasRepresentingImage,
	 * which also has no super-property.
	 */
	public static final PIMOProperty isRepresentingImageOfLifeSituation = new PIMOProperty("pimo:life#isRepresentingImageOfLifeSituation");
	public static final PIMOProperty hasRejectedImageCollection = new PIMOProperty("pimo:life#hasRejectedImageCollection");
	public static final PIMOProperty hasRepresentingImage = new PIMOProperty("pimo:life#hasRepresentingImage");
	public static final PIMOProperty wasOnVacation = new PIMOProperty("pimo:life#wasOnVacation");
	public static final PIMOProperty isMotherOf = new PIMOProperty("pimo:life#isMotherOf");
	public static final PIMOProperty hasActorImage = new PIMOProperty("pimo:life#hasActorImage");
	public static final PIMOProperty isBrotherOf = new PIMOProperty("pimo:life#isBrotherOf");
	public static final PIMOProperty hasImageCollectionForPresentation = new PIMOProperty("pimo:life#hasImageCollectionForPresentation");
	/**
	 * Has hasSister, hasBrother, isBrotherOf and isSisterOf as sub-properties and isRelatedTo as
	 * its super-property.
	 */
	public static final PIMOProperty isSiblingOf = new PIMOProperty("pimo:life#isSiblingOf");
	public static final PIMOProperty isSisterOf = new PIMOProperty("pimo:life#isSisterOf");
	/**
	 * Top of the kinship hierarchy. isParentOf, hasParent and isSiblingOf are its direct
	 * sub-properties, and model() declares it as its own inverse.
	 */
	public static final PIMOProperty isRelatedTo = new PIMOProperty("pimo:life#isRelatedTo");
	
	
	/**
	 * Held per instance, while the term constants are static and shared by all instances.
	 */
	private Model model;
	
	/**
	 * Built on the first call and cached. Later calls on the same instance return the same mutable
	 * Model, so a caller that adds or removes statements changes it for every later caller of this
	 * instance.
	 */
	public Model model () {
		// A null field means the model has not been built yet. Once the field is set, the whole
		// block is skipped and the cached Model is returned.
		if (model==null) {
			// LinkedHashModel keeps statements in insertion order. Because a Model is a set of
			// statements, adding an identical statement twice leaves only one copy.
			LinkedHashModel m = new LinkedHashModel();
			// The constants are passed straight to createStatement as subjects and objects, so
			// PIMOClass and PIMOProperty must be accepted there as RDF resources.
			ValueFactory f = ValueFactoryImpl.getInstance();
			
			// CLASSES
			m.add(f.createStatement(VACATION, RDF.TYPE, RDFS.CLASS));
			m.add(f.createStatement(BIRTH, RDF.TYPE, RDFS.CLASS));
			m.add(f.createStatement(LIFESITUATION, RDF.TYPE, RDFS.CLASS));
			m.add(f.createStatement(WEDDING, RDF.TYPE, RDFS.CLASS));
			
			// Subclass links come after all four class declarations. The position of a statement
			// affects only the iteration order of the LinkedHashModel, not what the statements
			// mean.
			m.add(f.createStatement(VACATION, RDFS.SUBCLASSOF, LIFESITUATION));
			m.add(f.createStatement(BIRTH, RDFS.SUBCLASSOF, LIFESITUATION));
			// This links the life hierarchy to ThingOnto.EVENT. No statement in this model
			// declares EVENT itself, so that term has to come from another ontology's model.
			m.add(f.createStatement(LIFESITUATION, RDFS.SUBCLASSOF, ThingOnto.EVENT));
			m.add(f.createStatement(WEDDING, RDFS.SUBCLASSOF, LIFESITUATION));
			
			
			
			// PROPERTIES
			m.add(f.createStatement(hasAdditionalImageCollection, RDF.TYPE, RDF.PROPERTY));
			// The rdf:Property declarations follow the same order as the constant fields above,
			// one statement per constant.
			m.add(f.createStatement(actsIn, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(isBornIn, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(isBirthOf, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(hasGroomImage, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(hasPersonOnVacation, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(hasSister, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(hasBrideImage, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(hasActor, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(hasBrother, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(hasBride, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(hasFather, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(sex, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(isParentOf, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(hasImageCollection, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(isGroomImageOf, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(isQuickViewImageCollectionOf, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(isBrideImageOf, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(hasGroom, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(isRejectedImageCollectionOf, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(isImageCollectionForLifeSituation, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(isAdditionalImageCollectionOf, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(marriesAsGroomIn, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(marriesAsBrideIn, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(isFatherOf, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(hasParent, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(hasQuickViewImageCollection, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(isImageCollectionForPresentationOf, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(hasMother, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(isActorImageOf, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(isRepresentingImageOfLifeSituation, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(hasRejectedImageCollection, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(hasRepresentingImage, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(wasOnVacation, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(isMotherOf, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(hasActorImage, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(isBrotherOf, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(hasImageCollectionForPresentation, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(isSiblingOf, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(isSisterOf, RDF.TYPE, RDF.PROPERTY));
			m.add(f.createStatement(isRelatedTo, RDF.TYPE, RDF.PROPERTY));
			
			
			// SUB-PROPERTIES
			m.add(f.createStatement(hasAdditionalImageCollection, RDFS.SUBPROPERTYOF, hasImageCollection));
			// Each line here reads subject rdfs:subPropertyOf object. With this line, a triple "x
			// isBornIn y" also yields "x actsIn y" under RDFS entailment.
			m.add(f.createStatement(isBornIn, RDFS.SUBPROPERTYOF, actsIn));
			m.add(f.createStatement(isBirthOf, RDFS.SUBPROPERTYOF, hasActor));
			m.add(f.createStatement(hasGroomImage, RDFS.SUBPROPERTYOF, hasActorImage));
			m.add(f.createStatement(hasPersonOnVacation, RDFS.SUBPROPERTYOF, hasActor));
			m.add(f.createStatement(hasSister, RDFS.SUBPROPERTYOF, isSiblingOf));
			m.add(f.createStatement(hasBrideImage, RDFS.SUBPROPERTYOF, hasActorImage));
			m.add(f.createStatement(hasBrother, RDFS.SUBPROPERTYOF, isSiblingOf));
			m.add(f.createStatement(hasBride, RDFS.SUBPROPERTYOF, hasActor));
			// Only direct links are stored, not their transitive closure. hasFather reaches
			// isRelatedTo only through hasParent, whose own link is added further down.
			m.add(f.createStatement(hasFather, RDFS.SUBPROPERTYOF, hasParent));
			m.add(f.createStatement(isParentOf, RDFS.SUBPROPERTYOF, isRelatedTo));
			m.add(f.createStatement(isGroomImageOf, RDFS.SUBPROPERTYOF, isActorImageOf));
			m.add(f.createStatement(isQuickViewImageCollectionOf, RDFS.SUBPROPERTYOF, isImageCollectionForLifeSituation));
			m.add(f.createStatement(isBrideImageOf, RDFS.SUBPROPERTYOF, isActorImageOf));
			m.add(f.createStatement(hasGroom, RDFS.SUBPROPERTYOF, hasActor));
			m.add(f.createStatement(isRejectedImageCollectionOf, RDFS.SUBPROPERTYOF, isImageCollectionForLifeSituation));
			m.add(f.createStatement(isAdditionalImageCollectionOf, RDFS.SUBPROPERTYOF, isImageCollectionForLifeSituation));
			m.add(f.createStatement(marriesAsGroomIn, RDFS.SUBPROPERTYOF, actsIn));
			m.add(f.createStatement(marriesAsBrideIn, RDFS.SUBPROPERTYOF, actsIn));
			m.add(f.createStatement(isFatherOf, RDFS.SUBPROPERTYOF, isParentOf));
			m.add(f.createStatement(hasParent, RDFS.SUBPROPERTYOF, isRelatedTo));
			m.add(f.createStatement(hasQuickViewImageCollection, RDFS.SUBPROPERTYOF, hasImageCollection));
			m.add(f.createStatement(isImageCollectionForPresentationOf, RDFS.SUBPROPERTYOF, isImageCollectionForLifeSituation));
			m.add(f.createStatement(hasMother, RDFS.SUBPROPERTYOF, hasParent));
			m.add(f.createStatement(hasRejectedImageCollection, RDFS.SUBPROPERTYOF, hasImageCollection));
			m.add(f.createStatement(wasOnVacation, RDFS.SUBPROPERTYOF, actsIn));
			m.add(f.createStatement(isMotherOf, RDFS.SUBPROPERTYOF, isParentOf));
			m.add(f.createStatement(isBrotherOf, RDFS.SUBPROPERTYOF, isSiblingOf));
			m.add(f.createStatement(hasImageCollectionForPresentation, RDFS.SUBPROPERTYOF, hasImageCollection));
			// Completes chains such as hasSister to isSiblingOf to isRelatedTo, two steps with no
			// shortcut statement.
			m.add(f.createStatement(isSiblingOf, RDFS.SUBPROPERTYOF, isRelatedTo));
			m.add(f.createStatement(isSisterOf, RDFS.SUBPROPERTYOF, isSiblingOf));
			
			// INVERSE PROPERTIES
			m.add(f.createStatement(isAdditionalImageCollectionOf, OWL.INVERSEOF, hasAdditionalImageCollection));
			// Each inverse pair is stated once, and which side is the subject varies from line to
			// line. For example, this line has hasActor as subject, while the hasParent pair below
			// has hasParent as subject. Under OWL semantics owl:inverseOf holds both ways, so the
			// reverse statement is not added.
			m.add(f.createStatement(hasActor, OWL.INVERSEOF, actsIn));
			m.add(f.createStatement(isBirthOf, OWL.INVERSEOF, isBornIn));
			m.add(f.createStatement(isGroomImageOf, OWL.INVERSEOF, hasGroomImage));
			m.add(f.createStatement(wasOnVacation, OWL.INVERSEOF, hasPersonOnVacation));
			m.add(f.createStatement(isSisterOf, OWL.INVERSEOF, hasSister));
			m.add(f.createStatement(isBrideImageOf, OWL.INVERSEOF, hasBrideImage));
			m.add(f.createStatement(isBrotherOf, OWL.INVERSEOF, hasBrother));
			m.add(f.createStatement(marriesAsBrideIn, OWL.INVERSEOF, hasBride));
			m.add(f.createStatement(isFatherOf, OWL.INVERSEOF, hasFather));
			m.add(f.createStatement(hasParent, OWL.INVERSEOF, isParentOf));
			// Pairs the two parent properties of the image collection branches. This matches the
			// child pairs stated below, such as hasRejectedImageCollection with
			// isRejectedImageCollectionOf.
			m.add(f.createStatement(isImageCollectionForLifeSituation, OWL.INVERSEOF, hasImageCollection));
			m.add(f.createStatement(hasQuickViewImageCollection, OWL.INVERSEOF, isQuickViewImageCollectionOf));
			m.add(f.createStatement(marriesAsGroomIn, OWL.INVERSEOF, hasGroom));
			m.add(f.createStatement(hasRejectedImageCollection, OWL.INVERSEOF, isRejectedImageCollectionOf));
			m.add(f.createStatement(hasImageCollectionForPresentation, OWL.INVERSEOF, isImageCollectionForPresentationOf));
			m.add(f.createStatement(isMotherOf, OWL.INVERSEOF, hasMother));
			m.add(f.createStatement(hasActorImage, OWL.INVERSEOF, isActorImageOf));
			// Unlike most pairs here, neither hasRepresentingImage nor
			// isRepresentingImageOfLifeSituation has a super-property, so this inverse statement
			// is their only link to the rest of the hierarchy.
			m.add(f.createStatement(hasRepresentingImage, OWL.INVERSEOF, isRepresentingImageOfLifeSituation));
			// A property declared as its own inverse is symmetric: "a isSiblingOf b" implies "b
			// isSiblingOf a". The same holds for isRelatedTo on the next line.
			m.add(f.createStatement(isSiblingOf, OWL.INVERSEOF, isSiblingOf));
			m.add(f.createStatement(isRelatedTo, OWL.INVERSEOF, isRelatedTo));
			
			
			// The field is assigned only after every statement has been added, so if building
			// throws, model stays null and the next call starts over rather than returning a
			// half-filled model.
			model = m;
		}
		// Nothing in this class clears the field, so after a successful build each instance
		// returns the same Model for the rest of its life.
		return model;
	}

	/**
	 * Returns versionId unchanged. The field is set from the same literal in every instance, so
	 * all instances report the same version.
	 */
	public long version () {
		return versionId;
	}
	
	/**
	 * Returns the same string that toString() puts before the version brackets.
	 */
	public String name () {
		return name;
	}
	
	/**
	 * For example, this gives "Life[1383822266299]".
	 */
	public String toString () {
		return name + "[" + versionId + "]";
	}

	/**
	 * Returns the same Namespace object on every call. It was created when the instance was
	 * constructed and is never replaced.
	 */
	@Override
	public Namespace namespace() {
		return ns;
	}
	
}
