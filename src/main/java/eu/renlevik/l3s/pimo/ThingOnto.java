/*
 * Publishes a fixed RDF schema vocabulary through the Ontology interface: 30 class URIs and 60
 * property URIs kept as static constants, plus a name, a namespace and a version number. Callers
 * can use the constants as terms in their own statements without creating an instance. model()
 * builds an in-memory graph on its first call. The graph types each constant, places the classes
 * under one root, nests some properties under broader ones and pairs properties with their
 * inverses. The graph is stored in the instance, and later calls on the same object return that
 * stored Model.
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
 * Thing ontology of the personal information model
 *
 */
public class ThingOnto implements Ontology{

    /**
     * Display name returned by name() and used in toString(). Its lower-cased form, "thing",
     * becomes part of the prefix below, so this field must stay declared before prefix, which
     * reads it, and prefix before ns.
     */
    private String name = "Thing";
    /**
     * Evaluates to "pimo:thing". The constants below spell out the same text by hand, followed by
     * "#" and a local name. Renaming the ontology here therefore changes name(), namespace() and
     * toString(), but none of the URIs placed in the model.
     */
    private String prefix = "pimo:"+name.toLowerCase();
    /**
     * Both the namespace prefix and the namespace name are the string "pimo:thing".
     */
    private Namespace ns = new NamespaceImpl(prefix, prefix);
    /**
     * Fixed number reported by version() and embedded in toString(). Nothing in the class changes
     * it, and every instance starts with the same value.
     */
    private long versionId = 1383822238818L;

    /**
     * Class URIs, each "pimo:thing#" followed by a local name. model() declares each of these 30
     * constants an rdfs:Class and gives every one except THING at least one superclass. A new
     * class constant needs matching statements in model() before it appears in the graph.
     */
    public static final PIMOClass COUNTRY = new PIMOClass("pimo:thing#Country");
    public static final PIMOClass TOPIC = new PIMOClass("pimo:thing#Topic");
    public static final PIMOClass SOCIALEVENT = new PIMOClass("pimo:thing#SocialEvent");
    public static final PIMOClass ORGANIZATION = new PIMOClass("pimo:thing#Organization");
    public static final PIMOClass GROUP = new PIMOClass("pimo:thing#Group");
    public static final PIMOClass COLLECTION = new PIMOClass("pimo:thing#Collection");
    /**
     * Root of the class hierarchy. It is typed as a class in model() but is never the subject of a
     * subClassOf statement, and every other class's chain of superclasses ends here, for example
     * CONFERENCE to SOCIALEVENT to EVENT to THING.
     */
    public static final PIMOClass THING = new PIMOClass("pimo:thing#Thing");
    public static final PIMOClass SOFTWARE = new PIMOClass("pimo:thing#Software");
    public static final PIMOClass MESSAGE = new PIMOClass("pimo:thing#Message");
    public static final PIMOClass BUILDING = new PIMOClass("pimo:thing#Building");
    public static final PIMOClass LOCATION = new PIMOClass("pimo:thing#Location");
    public static final PIMOClass STATE = new PIMOClass("pimo:thing#State");
    public static final PIMOClass WEBPAGE = new PIMOClass("pimo:thing#Webpage");
    public static final PIMOClass ROOM = new PIMOClass("pimo:thing#Room");
    public static final PIMOClass CITY = new PIMOClass("pimo:thing#City");
    public static final PIMOClass JOB = new PIMOClass("pimo:thing#Job");
    public static final PIMOClass DOCUMENT = new PIMOClass("pimo:thing#Document");
    public static final PIMOClass TOOL = new PIMOClass("pimo:thing#Tool");
    public static final PIMOClass WEBSITE = new PIMOClass("pimo:thing#Website");
    public static final PIMOClass CONFERENCE = new PIMOClass("pimo:thing#Conference");
    public static final PIMOClass IMAGE = new PIMOClass("pimo:thing#Image");
    public static final PIMOClass PROJECT = new PIMOClass("pimo:thing#Project");
    public static final PIMOClass AGENT = new PIMOClass("pimo:thing#Agent");
    public static final PIMOClass EVENT = new PIMOClass("pimo:thing#Event");
    public static final PIMOClass CONTRACT = new PIMOClass("pimo:thing#Contract");
    /**
     * The only class given two direct superclasses in model(): DOCUMENT, and through it MEDIA, and
     * MESSAGE.
     */
    public static final PIMOClass EMAIL = new PIMOClass("pimo:thing#Email");
    public static final PIMOClass NOTE = new PIMOClass("pimo:thing#Note");
    public static final PIMOClass MEETING = new PIMOClass("pimo:thing#Meeting");
    public static final PIMOClass PERSON = new PIMOClass("pimo:thing#Person");
    public static final PIMOClass MEDIA = new PIMOClass("pimo:thing#Media");

    /**
     * Property URIs, built like the class constants. model() types each of these 60 as an
     * rdf:Property and attaches no domain or range, so the graph does not say which classes a
     * property connects.
     */
    public static final PIMOProperty isLocationOf = new PIMOProperty("pimo:thing#isLocationOf");
    public static final PIMOProperty manages = new PIMOProperty("pimo:thing#manages");
    public static final PIMOProperty isPartOf = new PIMOProperty("pimo:thing#isPartOf");
    public static final PIMOProperty hasOrganizer = new PIMOProperty("pimo:thing#hasOrganizer");
    public static final PIMOProperty isManagerOf = new PIMOProperty("pimo:thing#isManagerOf");
    public static final PIMOProperty isDoneBy = new PIMOProperty("pimo:thing#isDoneBy");
    public static final PIMOProperty receives = new PIMOProperty("pimo:thing#receives");
    public static final PIMOProperty isImageOf = new PIMOProperty("pimo:thing#isImageOf");
    public static final PIMOProperty hasTopic = new PIMOProperty("pimo:thing#hasTopic");
    /**
     * lastName, wikiText, phoneNumber, roomNumber, skypeName, firstName and isPhotoTakeAtDate are
     * the seven properties with no inverse declared in model(). The other 53 each appear in
     * exactly one owl:inverseOf statement.
     */
    public static final PIMOProperty lastName = new PIMOProperty("pimo:thing#lastName");
    public static final PIMOProperty wikiText = new PIMOProperty("pimo:thing#wikiText");
    public static final PIMOProperty hasPart = new PIMOProperty("pimo:thing#hasPart");
    public static final PIMOProperty phoneNumber = new PIMOProperty("pimo:thing#phoneNumber");
    public static final PIMOProperty hasWebsite = new PIMOProperty("pimo:thing#hasWebsite");
    public static final PIMOProperty containsThing = new PIMOProperty("pimo:thing#containsThing");
    public static final PIMOProperty isEmailAddressOf = new PIMOProperty("pimo:thing#isEmailAddressOf");
    public static final PIMOProperty isTopicOf = new PIMOProperty("pimo:thing#isTopicOf");
    public static final PIMOProperty hasManager = new PIMOProperty("pimo:thing#hasManager");
    public static final PIMOProperty attends = new PIMOProperty("pimo:thing#attends");
    public static final PIMOProperty hasHomepage = new PIMOProperty("pimo:thing#hasHomepage");
    /**
     * Declared as its own inverse in model(), which makes it symmetric: under OWL inverse
     * semantics a statement A isRelated B also yields B isRelated A.
     */
    public static final PIMOProperty isRelated = new PIMOProperty("pimo:thing#isRelated");
    public static final PIMOProperty isAddressOf = new PIMOProperty("pimo:thing#isAddressOf");
    public static final PIMOProperty isMemberOf = new PIMOProperty("pimo:thing#isMemberOf");
    public static final PIMOProperty hasSubLocation = new PIMOProperty("pimo:thing#hasSubLocation");
    public static final PIMOProperty hasGroundingOccurrence = new PIMOProperty("pimo:thing#hasGroundingOccurrence");
    public static final PIMOProperty hasAttendee = new PIMOProperty("pimo:thing#hasAttendee");
    public static final PIMOProperty hasImage = new PIMOProperty("pimo:thing#hasImage");
    public static final PIMOProperty hasPhotoTakenAtLocation = new PIMOProperty("pimo:thing#hasPhotoTakenAtLocation");
    public static final PIMOProperty hasLocation = new PIMOProperty("pimo:thing#hasLocation");
    public static final PIMOProperty hasSubTopic = new PIMOProperty("pimo:thing#hasSubTopic");
    public static final PIMOProperty isSubLocationOf = new PIMOProperty("pimo:thing#isSubLocationOf");
    public static final PIMOProperty isCreatedBy = new PIMOProperty("pimo:thing#isCreatedBy");
    public static final PIMOProperty isFundedBy = new PIMOProperty("pimo:thing#isFundedBy");
    public static final PIMOProperty does = new PIMOProperty("pimo:thing#does");
    public static final PIMOProperty funds = new PIMOProperty("pimo:thing#funds");
    public static final PIMOProperty isPrefImageOf = new PIMOProperty("pimo:thing#isPrefImageOf");
    public static final PIMOProperty isHomepageOf = new PIMOProperty("pimo:thing#isHomepageOf");
    public static final PIMOProperty isDepictedIn = new PIMOProperty("pimo:thing#isDepictedIn");
    public static final PIMOProperty isInferredTopicOf = new PIMOProperty("pimo:thing#isInferredTopicOf");
    public static final PIMOProperty hasAddress = new PIMOProperty("pimo:thing#hasAddress");
    public static final PIMOProperty isPhotoTakeAtDate = new PIMOProperty("pimo:thing#isPhotoTakeAtDate");
    public static final PIMOProperty isReceivedBy = new PIMOProperty("pimo:thing#isReceivedBy");
    public static final PIMOProperty roomNumber = new PIMOProperty("pimo:thing#roomNumber");
    public static final PIMOProperty isWebsiteOf = new PIMOProperty("pimo:thing#isWebsiteOf");
    public static final PIMOProperty skypeName = new PIMOProperty("pimo:thing#skypeName");
    public static final PIMOProperty isContainedIn = new PIMOProperty("pimo:thing#isContainedIn");
    public static final PIMOProperty organizes = new PIMOProperty("pimo:thing#organizes");
    public static final PIMOProperty firstName = new PIMOProperty("pimo:thing#firstName");
    public static final PIMOProperty hasMember = new PIMOProperty("pimo:thing#hasMember");
    public static final PIMOProperty hasInferredTopic = new PIMOProperty("pimo:thing#hasInferredTopic");
    public static final PIMOProperty isManagedBy = new PIMOProperty("pimo:thing#isManagedBy");
    public static final PIMOProperty hasEmailAddress = new PIMOProperty("pimo:thing#hasEmailAddress");
    public static final PIMOProperty hasPrefImage = new PIMOProperty("pimo:thing#hasPrefImage");
    public static final PIMOProperty isGroundingOccurrenceOf = new PIMOProperty("pimo:thing#isGroundingOccurrenceOf");
    public static final PIMOProperty hasSuperTopic = new PIMOProperty("pimo:thing#hasSuperTopic");
    public static final PIMOProperty isSentBy = new PIMOProperty("pimo:thing#isSentBy");
    public static final PIMOProperty depicts = new PIMOProperty("pimo:thing#depicts");
    public static final PIMOProperty sends = new PIMOProperty("pimo:thing#sends");
    public static final PIMOProperty isPhotoTakenAtLocation = new PIMOProperty("pimo:thing#isPhotoTakenAtLocation");
    public static final PIMOProperty creates = new PIMOProperty("pimo:thing#creates");

    /**
     * Graph returned by model(). It is null until the first call and afterwards holds the complete
     * schema.
     */
    private Model model;


    /**
     * Builds the schema graph on first use and stores it in the model field. Later calls skip the
     * block and return that stored instance, not a copy, so statements a caller adds or removes
     * remain visible on every later call. The graph holds 163 statements, in this order: class
     * typing (30), subclass links (30), property typing (60), subproperty links (16) and inverse
     * pairs (27). LinkedHashModel iterates in insertion order and holds statements as a set, so
     * repeating a line would not add a second copy.
     */
    @Override
    public Model model() {
        // Skips the build once a graph has been stored. Because the field is assigned only at the
        // end of the block, it holds either null or a fully built graph.
        if(model==null) {
            LinkedHashModel m = new LinkedHashModel();
            // createStatement takes a subject Resource, a predicate URI and an object Value. The
            // class and property constants fill the subject and object positions, and the fixed
            // RDF, RDFS and OWL terms supply every predicate.
            ValueFactory f = ValueFactoryImpl.getInstance();

            // One rdf:type rdfs:Class statement per class constant, in declaration order.
            m.add(f.createStatement(COUNTRY, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(TOPIC, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(SOCIALEVENT, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(ORGANIZATION, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(GROUP, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(COLLECTION, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(THING, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(SOFTWARE, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(MESSAGE, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(BUILDING, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(LOCATION, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(STATE, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(WEBPAGE, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(ROOM, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(CITY, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(JOB, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(DOCUMENT, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(TOOL, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(WEBSITE, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(CONFERENCE, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(IMAGE, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(PROJECT, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(AGENT, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(EVENT, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(CONTRACT, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(EMAIL, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(NOTE, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(MEETING, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(PERSON, RDF.TYPE, RDFS.CLASS));
            m.add(f.createStatement(MEDIA, RDF.TYPE, RDFS.CLASS));
            // Only direct superclass links are stored, with no transitive closure. A query for
            // subclasses of LOCATION finds ROOM directly, but RDFS inference or a path query is
            // needed to learn that ROOM is also a THING. EMAIL appears twice, so these 30
            // statements cover the 29 classes below the root.
            m.add(f.createStatement(COUNTRY, RDFS.SUBCLASSOF, LOCATION));
            m.add(f.createStatement(TOPIC, RDFS.SUBCLASSOF, THING));
            m.add(f.createStatement(SOCIALEVENT, RDFS.SUBCLASSOF, EVENT));
            m.add(f.createStatement(ORGANIZATION, RDFS.SUBCLASSOF, GROUP));
            // With this link, ORGANIZATION reaches the root in three steps (ORGANIZATION, GROUP,
            // AGENT, THING) and shares AGENT with PERSON.
            m.add(f.createStatement(GROUP, RDFS.SUBCLASSOF, AGENT));
            m.add(f.createStatement(COLLECTION, RDFS.SUBCLASSOF, THING));
            m.add(f.createStatement(SOFTWARE, RDFS.SUBCLASSOF, TOOL));
            m.add(f.createStatement(MESSAGE, RDFS.SUBCLASSOF, THING));
            m.add(f.createStatement(BUILDING, RDFS.SUBCLASSOF, LOCATION));
            m.add(f.createStatement(LOCATION, RDFS.SUBCLASSOF, THING));
            m.add(f.createStatement(STATE, RDFS.SUBCLASSOF, LOCATION));
            m.add(f.createStatement(WEBPAGE, RDFS.SUBCLASSOF, DOCUMENT));
            m.add(f.createStatement(ROOM, RDFS.SUBCLASSOF, LOCATION));
            m.add(f.createStatement(CITY, RDFS.SUBCLASSOF, LOCATION));
            m.add(f.createStatement(JOB, RDFS.SUBCLASSOF, THING));
            // DOCUMENT sits between MEDIA and its subclasses, so WEBPAGE, CONTRACT, EMAIL and NOTE
            // are all MEDIA by inference, just as WEBSITE and IMAGE are directly.
            m.add(f.createStatement(DOCUMENT, RDFS.SUBCLASSOF, MEDIA));
            m.add(f.createStatement(TOOL, RDFS.SUBCLASSOF, THING));
            m.add(f.createStatement(WEBSITE, RDFS.SUBCLASSOF, MEDIA));
            m.add(f.createStatement(CONFERENCE, RDFS.SUBCLASSOF, SOCIALEVENT));
            m.add(f.createStatement(IMAGE, RDFS.SUBCLASSOF, MEDIA));
            m.add(f.createStatement(PROJECT, RDFS.SUBCLASSOF, JOB));
            m.add(f.createStatement(AGENT, RDFS.SUBCLASSOF, THING));
            m.add(f.createStatement(EVENT, RDFS.SUBCLASSOF, THING));
            m.add(f.createStatement(CONTRACT, RDFS.SUBCLASSOF, DOCUMENT));
            m.add(f.createStatement(EMAIL, RDFS.SUBCLASSOF, DOCUMENT));
            m.add(f.createStatement(EMAIL, RDFS.SUBCLASSOF, MESSAGE));
            m.add(f.createStatement(NOTE, RDFS.SUBCLASSOF, DOCUMENT));
            m.add(f.createStatement(MEETING, RDFS.SUBCLASSOF, SOCIALEVENT));
            m.add(f.createStatement(PERSON, RDFS.SUBCLASSOF, AGENT));
            m.add(f.createStatement(MEDIA, RDFS.SUBCLASSOF, THING));

            // One rdf:type rdf:Property statement per property constant, 60 in all, again in
            // declaration order.
            m.add(f.createStatement(isLocationOf, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(manages, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(isPartOf, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(hasOrganizer, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(isManagerOf, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(isDoneBy, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(receives, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(isImageOf, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(hasTopic, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(lastName, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(wikiText, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(hasPart, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(phoneNumber, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(hasWebsite, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(containsThing, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(isEmailAddressOf, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(isTopicOf, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(hasManager, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(attends, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(hasHomepage, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(isRelated, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(isAddressOf, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(isMemberOf, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(hasSubLocation, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(hasGroundingOccurrence, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(hasAttendee, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(hasImage, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(hasPhotoTakenAtLocation, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(hasLocation, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(hasSubTopic, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(isSubLocationOf, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(isCreatedBy, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(isFundedBy, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(does, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(funds, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(isPrefImageOf, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(isHomepageOf, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(isDepictedIn, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(isInferredTopicOf, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(hasAddress, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(isPhotoTakeAtDate, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(isReceivedBy, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(roomNumber, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(isWebsiteOf, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(skypeName, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(isContainedIn, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(organizes, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(firstName, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(hasMember, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(hasInferredTopic, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(isManagedBy, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(hasEmailAddress, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(hasPrefImage, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(isGroundingOccurrenceOf, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(hasSuperTopic, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(isSentBy, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(depicts, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(sends, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(isPhotoTakenAtLocation, RDF.TYPE, RDF.PROPERTY));
            m.add(f.createStatement(creates, RDF.TYPE, RDF.PROPERTY));

            // Under RDFS, any statement made with the first property also holds with the second.
            // hasPart and isPartOf each have several subproperties here. A single hasManager
            // statement therefore implies hasMember and, through it, hasPart statements between
            // the same two resources.
            m.add(f.createStatement(manages, RDFS.SUBPROPERTYOF, does));
            // Each of these 16 links has a mirror that follows the inverse pairs below. For
            // example, manages under does is matched by isManagedBy under isDoneBy, the inverses
            // of those two. The same holds for the manager, containment, email-address,
            // attendance, homepage, membership and sub-location pairs. A link added for one side
            // needs its mirror to keep the two hierarchies consistent.
            m.add(f.createStatement(isManagerOf, RDFS.SUBPROPERTYOF, isMemberOf));
            m.add(f.createStatement(containsThing, RDFS.SUBPROPERTYOF, hasPart));
            m.add(f.createStatement(isEmailAddressOf, RDFS.SUBPROPERTYOF, isAddressOf));
            m.add(f.createStatement(hasManager, RDFS.SUBPROPERTYOF, hasMember));
            m.add(f.createStatement(attends, RDFS.SUBPROPERTYOF, isPartOf));
            m.add(f.createStatement(hasHomepage, RDFS.SUBPROPERTYOF, hasGroundingOccurrence));
            m.add(f.createStatement(isMemberOf, RDFS.SUBPROPERTYOF, isPartOf));
            m.add(f.createStatement(hasSubLocation, RDFS.SUBPROPERTYOF, hasPart));
            m.add(f.createStatement(hasAttendee, RDFS.SUBPROPERTYOF, hasPart));
            m.add(f.createStatement(isSubLocationOf, RDFS.SUBPROPERTYOF, isPartOf));
            m.add(f.createStatement(isHomepageOf, RDFS.SUBPROPERTYOF, isGroundingOccurrenceOf));
            m.add(f.createStatement(isContainedIn, RDFS.SUBPROPERTYOF, isPartOf));
            m.add(f.createStatement(hasMember, RDFS.SUBPROPERTYOF, hasPart));
            m.add(f.createStatement(isManagedBy, RDFS.SUBPROPERTYOF, isDoneBy));
            m.add(f.createStatement(hasEmailAddress, RDFS.SUBPROPERTYOF, hasAddress));

            // Each pair is stated once, in one direction only; for example, isLocationOf
            // owl:inverseOf hasLocation is not stated. OWL treats inverseOf as symmetric, so an
            // OWL-aware reasoner derives the reverse pairing, while plain RDFS inference does not
            // interpret these statements. With this line, such a reasoner turns A hasLocation B
            // into B isLocationOf A.
            m.add(f.createStatement(hasLocation, OWL.INVERSEOF, isLocationOf));
            m.add(f.createStatement(isManagedBy, OWL.INVERSEOF, manages));
            // hasPart and isPartOf anchor both the subproperty tree and this list. A reasoner that
            // applies both rule kinds turns A hasAttendee B into A hasPart B through the
            // subproperty link, and then into B isPartOf A through this line.
            m.add(f.createStatement(hasPart, OWL.INVERSEOF, isPartOf));
            m.add(f.createStatement(organizes, OWL.INVERSEOF, hasOrganizer));
            m.add(f.createStatement(hasManager, OWL.INVERSEOF, isManagerOf));
            m.add(f.createStatement(does, OWL.INVERSEOF, isDoneBy));
            m.add(f.createStatement(isReceivedBy, OWL.INVERSEOF, receives));
            m.add(f.createStatement(hasImage, OWL.INVERSEOF, isImageOf));
            m.add(f.createStatement(isTopicOf, OWL.INVERSEOF, hasTopic));
            m.add(f.createStatement(isWebsiteOf, OWL.INVERSEOF, hasWebsite));
            m.add(f.createStatement(isContainedIn, OWL.INVERSEOF, containsThing));
            m.add(f.createStatement(hasEmailAddress, OWL.INVERSEOF, isEmailAddressOf));
            m.add(f.createStatement(hasAttendee, OWL.INVERSEOF, attends));
            m.add(f.createStatement(isHomepageOf, OWL.INVERSEOF, hasHomepage));
            m.add(f.createStatement(isRelated, OWL.INVERSEOF, isRelated));
            m.add(f.createStatement(hasAddress, OWL.INVERSEOF, isAddressOf));
            m.add(f.createStatement(hasMember, OWL.INVERSEOF, isMemberOf));
            m.add(f.createStatement(isSubLocationOf, OWL.INVERSEOF, hasSubLocation));
            m.add(f.createStatement(isGroundingOccurrenceOf, OWL.INVERSEOF, hasGroundingOccurrence));
            m.add(f.createStatement(isPhotoTakenAtLocation, OWL.INVERSEOF, hasPhotoTakenAtLocation));
            m.add(f.createStatement(hasSuperTopic, OWL.INVERSEOF, hasSubTopic));
            m.add(f.createStatement(creates, OWL.INVERSEOF, isCreatedBy));
            m.add(f.createStatement(funds, OWL.INVERSEOF, isFundedBy));
            m.add(f.createStatement(hasPrefImage, OWL.INVERSEOF, isPrefImageOf));
            m.add(f.createStatement(depicts, OWL.INVERSEOF, isDepictedIn));
            m.add(f.createStatement(hasInferredTopic, OWL.INVERSEOF, isInferredTopicOf));
            m.add(f.createStatement(sends, OWL.INVERSEOF, isSentBy));

            // Stored only after every statement above has been added.
            model = m;
        }
        return model;
    }

    /**
     * Returns the fixed versionId, the same number for every instance.
     */
    @Override
    public long version() {
        return versionId;
    }

    /**
     * Returns "Thing", the value from which the prefix and namespace were derived.
     */
    @Override
    public String name() {
        return name;
    }

    /**
     * Joins name and version in square brackets, giving "Thing[1383822238818]".
     */
    @Override
    public String toString() {
        return name+"["+versionId+"]";
    }

    /**
     * Returns the same Namespace object on every call for this instance, with prefix and name both
     * "pimo:thing".
     */
    @Override
    public Namespace namespace() {
        return ns;
    }
}
