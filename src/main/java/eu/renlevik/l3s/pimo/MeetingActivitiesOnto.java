/*
 * Describes a meeting vocabulary as an RDF ontology. Static PIMOClass and PIMOProperty constants
 * give fixed URIs under the pimo:meetingactivities namespace, and model() turns them into a graph
 * of class, subclass, property and inverse-property statements. The graph is built on the first
 * model() call and kept in a field, so later calls return the same Model instance. Name, version
 * and namespace are plain fields returned by the Ontology accessors, and toString joins the name
 * and the version.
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

public class MeetingActivitiesOnto implements Ontology {
	
	/**
	 * Returned by name() and used as the first part of toString.
	 */
	private String name = "MeetingActivities";
	
	private String prefix = "pimo:meetingactivities";
	/**
	 * The prefix string is passed as both the namespace prefix and the namespace name, so
	 * namespace() reports pimo:meetingactivities for each.
	 */
	private Namespace ns = new NamespaceImpl(prefix, prefix);
	/**
	 * Returned unchanged by version() and shown in toString. It is a fixed literal, not derived
	 * from the statements, so editing model() does not change it.
	 */
	private long versionId = 1378906607805L;

	
		/**
		 * The class and property constants are static, so every instance shares the same URI
		 * objects while each instance builds its own Model. Because PIMOClass extends URIImpl,
		 * these constants can be passed straight to createStatement as subject or object.
		 */
		public final static PIMOClass AGENDA = new PIMOClass("pimo:meetingactivities#Agenda");
		public final static PIMOClass OUTCOME = new PIMOClass("pimo:meetingactivities#Outcome");
		public final static PIMOClass AGENDAITEM = new PIMOClass("pimo:meetingactivities#AgendaItem");
	
		/**
		 * Each property below is typed as rdf:Property in model(). Only the properties named in
		 * the inverseOf block get any further statement.
		 */
		public final static PIMOProperty hasStatus = new PIMOProperty("pimo:meetingactivities#hasStatus");
		public final static PIMOProperty hasSuggestedDuration = new PIMOProperty("pimo:meetingactivities#hasSuggestedDuration");
		public final static PIMOProperty isMeetingTaskOf = new PIMOProperty("pimo:meetingactivities#isMeetingTaskOf");
		public final static PIMOProperty hasNote = new PIMOProperty("pimo:meetingactivities#hasNote");
		public final static PIMOProperty isNoteOf = new PIMOProperty("pimo:meetingactivities#isNoteOf");
		public final static PIMOProperty hasPriority = new PIMOProperty("pimo:meetingactivities#hasPriority");
		public final static PIMOProperty hasAgendaDocument = new PIMOProperty("pimo:meetingactivities#hasAgendaDocument");
		public final static PIMOProperty isAgendaOf = new PIMOProperty("pimo:meetingactivities#isAgendaOf");
		public final static PIMOProperty hasDate = new PIMOProperty("pimo:meetingactivities#hasDate");
		public final static PIMOProperty isAgendaDocumentOf = new PIMOProperty("pimo:meetingactivities#isAgendaDocumentOf");
		public final static PIMOProperty timeStamp = new PIMOProperty("pimo:meetingactivities#timeStamp");
		public final static PIMOProperty hasMeetingDocument = new PIMOProperty("pimo:meetingactivities#hasMeetingDocument");
		public final static PIMOProperty isAgendaItemOf = new PIMOProperty("pimo:meetingactivities#isAgendaItemOf");
		public final static PIMOProperty hasOutcome = new PIMOProperty("pimo:meetingactivities#hasOutcome");
		public final static PIMOProperty hasMeetingTask = new PIMOProperty("pimo:meetingactivities#hasMeetingTask");
		public final static PIMOProperty hasAgenda = new PIMOProperty("pimo:meetingactivities#hasAgenda");
		public final static PIMOProperty hasAgendaItem = new PIMOProperty("pimo:meetingactivities#hasAgendaItem");
		public final static PIMOProperty isOutcomeOf = new PIMOProperty("pimo:meetingactivities#isOutcomeOf");
		public final static PIMOProperty isMeetingDocumentOf = new PIMOProperty("pimo:meetingactivities#isMeetingDocumentOf");
		public final static PIMOProperty textValue = new PIMOProperty("pimo:meetingactivities#textValue");
		public final static PIMOProperty hasIndex = new PIMOProperty("pimo:meetingactivities#hasIndex");
		public final static PIMOProperty hasStartTime = new PIMOProperty("pimo:meetingactivities#hasStartTime");
		public final static PIMOProperty isAssignedTo = new PIMOProperty("pimo:meetingactivities#isAssignedTo");
		public final static PIMOProperty hasAssignedTask = new PIMOProperty("pimo:meetingactivities#hasAssignedTask");
		public final static PIMOProperty hasDescription = new PIMOProperty("pimo:meetingactivities#hasDescription");
		public final static PIMOProperty hasEndTime = new PIMOProperty("pimo:meetingactivities#hasEndTime");
		
		/**
		 * Null until the first model() call, then it holds the finished graph.
		 */
		private Model model;
		
		@Override
		public Model model() {
			// The graph is assembled in a local variable and stored here only after every
			// statement has been added, so the field goes from null straight to the complete
			// graph.
			if (model == null) {
				// LinkedHashModel keeps statements in insertion order and, being a set, stores an
				// identical statement only once.
				LinkedHashModel m = new LinkedHashModel();
				ValueFactory f = ValueFactoryImpl.getInstance();
				
				// classes declarations
				m.add(f.createStatement(AGENDA, RDF.TYPE, RDFS.CLASS));
				m.add(f.createStatement(OUTCOME, RDF.TYPE, RDFS.CLASS));
				m.add(f.createStatement(AGENDAITEM, RDF.TYPE, RDFS.CLASS));

				// explicit classes superclasses definitions
				m.add(f.createStatement(AGENDA, RDFS.SUBCLASSOF, ThingOnto.THING));
				m.add(f.createStatement(OUTCOME, RDFS.SUBCLASSOF, ThingOnto.THING));
				m.add(f.createStatement(AGENDAITEM, RDFS.SUBCLASSOF, ThingOnto.THING));

				// props declarations
				m.add(f.createStatement(hasStatus, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(hasSuggestedDuration, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(isMeetingTaskOf, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(hasNote, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(isNoteOf, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(hasPriority, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(hasAgendaDocument, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(isAgendaOf, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(hasDate, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(isAgendaDocumentOf, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(timeStamp, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(hasMeetingDocument, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(isAgendaItemOf, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(hasOutcome, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(hasMeetingTask, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(hasAgenda, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(hasAgendaItem, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(isOutcomeOf, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(isMeetingDocumentOf, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(textValue, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(hasIndex, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(hasStartTime, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(isAssignedTo, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(hasAssignedTask, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(hasDescription, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(hasEndTime, RDF.TYPE, RDF.PROPERTY));

				// declarations of inverse properties
				m.add(f.createStatement(hasMeetingTask, OWL.INVERSEOF, isMeetingTaskOf));
				// Each inverse pair is stored as one triple with no reverse copy. The subject side
				// varies: hasMeetingTask above, isNoteOf here. To find a property's inverse in
				// this model, match it as either subject or object. Ten of the 26 properties, such
				// as hasStatus and hasEndTime, have no inverse declared.
				m.add(f.createStatement(isNoteOf, OWL.INVERSEOF, hasNote));
				m.add(f.createStatement(isAgendaDocumentOf, OWL.INVERSEOF, hasAgendaDocument));
				m.add(f.createStatement(hasAgenda, OWL.INVERSEOF, isAgendaOf));
				m.add(f.createStatement(isMeetingDocumentOf, OWL.INVERSEOF, hasMeetingDocument));
				m.add(f.createStatement(hasAgendaItem, OWL.INVERSEOF, isAgendaItemOf));
				m.add(f.createStatement(isOutcomeOf, OWL.INVERSEOF, hasOutcome));
				m.add(f.createStatement(hasAssignedTask, OWL.INVERSEOF, isAssignedTo));
				// At this point the graph holds 40 statements: 3 class types, 3 subclass links, 26
				// property types and 8 inverse pairs.
				model = m;
			}
			
			// Returns the cached field itself, so any statement a caller adds or removes changes
			// what every later model() call on this instance returns.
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
		
		@Override
		public String toString() {
			// With the default fields this gives MeetingActivities[1378906607805].
			return name + "[" + versionId + "]";
		}
		@Override
		public Namespace namespace() {
			return ns;
		}
}
