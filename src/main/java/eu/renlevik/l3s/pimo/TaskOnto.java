/*
 * Defines a task ontology as RDF. Static constants give the Task class and 24 property URIs under
 * pimo:task, and model() assembles their declarations into a graph on the first call and caches it
 * in a field. Beyond class and property typing, the graph links Task into ThingOnto's class
 * hierarchy, puts the subtask relations under ThingOnto's part relations, and pairs six properties
 * with their inverses. Name, version and namespace come from fixed fields.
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

public class TaskOnto implements Ontology {
	
	private String name = "Task";
	
	private String prefix = "pimo:task";
	/**
	 * The prefix is used as both namespace prefix and name, and namespace() returns this object.
	 */
	private Namespace ns = new NamespaceImpl(prefix, prefix);
	/**
	 * A fixed literal returned by version() and shown by toString. It does not depend on the
	 * graph's contents.
	 */
	private long versionId = 1379407926590L;

	
		/**
		 * Static and shared by all instances. Because PIMOClass is a URIImpl, it goes straight
		 * into createStatement.
		 */
		public final static PIMOClass TASK = new PIMOClass("pimo:task#Task");
	
		public final static PIMOProperty displayedAfter = new PIMOProperty("pimo:task#displayedAfter");
		public final static PIMOProperty isInferredTopicOf = new PIMOProperty("pimo:task#isInferredTopicOf");
		public final static PIMOProperty isUnfinishedLeafTask = new PIMOProperty("pimo:task#isUnfinishedLeafTask");
		public final static PIMOProperty lastSeen = new PIMOProperty("pimo:task#lastSeen");
		/**
		 * Has the same field name as MeetingActivitiesOnto.hasPriority but a different URI,
		 * pimo:task#hasPriority. The two are distinct properties, so code must qualify which one
		 * it means.
		 */
		public final static PIMOProperty hasPriority = new PIMOProperty("pimo:task#hasPriority");
		public final static PIMOProperty recentlyActiveInterval = new PIMOProperty("pimo:task#recentlyActiveInterval");
		public final static PIMOProperty isDueOfTask = new PIMOProperty("pimo:task#isDueOfTask");
		public final static PIMOProperty remindedUserLastTime = new PIMOProperty("pimo:task#remindedUserLastTime");
		public final static PIMOProperty stackPosition = new PIMOProperty("pimo:task#stackPosition");
		public final static PIMOProperty isFinished = new PIMOProperty("pimo:task#isFinished");
		public final static PIMOProperty mustBeFinishedBy = new PIMOProperty("pimo:task#mustBeFinishedBy");
		/**
		 * hasSubTask and hasSuperTask form the only pair here that is both declared inverse and
		 * placed under ThingOnto's part relations.
		 */
		public final static PIMOProperty hasSubTask = new PIMOProperty("pimo:task#hasSubTask");
		public final static PIMOProperty hasRootTask = new PIMOProperty("pimo:task#hasRootTask");
		public final static PIMOProperty hasInferredTopic = new PIMOProperty("pimo:task#hasInferredTopic");
		public final static PIMOProperty isStartOfTask = new PIMOProperty("pimo:task#isStartOfTask");
		public final static PIMOProperty hasSuperTask = new PIMOProperty("pimo:task#hasSuperTask");
		public final static PIMOProperty willNotStartBefore = new PIMOProperty("pimo:task#willNotStartBefore");
		public final static PIMOProperty activeDuration = new PIMOProperty("pimo:task#activeDuration");
		public final static PIMOProperty activeInterval = new PIMOProperty("pimo:task#activeInterval");
		public final static PIMOProperty hasTaskType = new PIMOProperty("pimo:task#hasTaskType");
		public final static PIMOProperty displayedBefore = new PIMOProperty("pimo:task#displayedBefore");
		public final static PIMOProperty remindsUserAt = new PIMOProperty("pimo:task#remindsUserAt");
		public final static PIMOProperty remindsUserOf = new PIMOProperty("pimo:task#remindsUserOf");
		public final static PIMOProperty hotness = new PIMOProperty("pimo:task#hotness");
		
		/**
		 * Null until model() first runs, then it holds the finished graph.
		 */
		private Model model;
		
		@Override
		public Model model() {
			// The graph is filled in a local variable and assigned to the field only once it is
			// complete.
			if (model == null) {
				LinkedHashModel m = new LinkedHashModel();
				// Task is a subclass of ThingOnto.JOB, not THING. In an RDFS.SUBPROPERTYOF
				// statement the subject is the sub-property. So the statements below put
				// hasSubTask under ThingOnto.hasPart and hasSuperTask under ThingOnto.isPartOf,
				// and swapping the arguments reverses that hierarchy.
				ValueFactory f = ValueFactoryImpl.getInstance();
				
				// classes declarations
				m.add(f.createStatement(TASK, RDF.TYPE, RDFS.CLASS));

				// explicit classes superclasses definitions
				m.add(f.createStatement(TASK, RDFS.SUBCLASSOF, ThingOnto.JOB));

				// props declarations
				m.add(f.createStatement(displayedAfter, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(isInferredTopicOf, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(isUnfinishedLeafTask, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(lastSeen, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(hasPriority, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(recentlyActiveInterval, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(isDueOfTask, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(remindedUserLastTime, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(stackPosition, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(isFinished, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(mustBeFinishedBy, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(hasSubTask, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(hasRootTask, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(hasInferredTopic, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(isStartOfTask, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(hasSuperTask, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(willNotStartBefore, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(activeDuration, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(activeInterval, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(hasTaskType, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(displayedBefore, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(remindsUserAt, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(remindsUserOf, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(hotness, RDF.TYPE, RDF.PROPERTY));

				// declarations of sub-properties and inverse properties
				m.add(f.createStatement(hasSubTask, RDFS.SUBPROPERTYOF, ThingOnto.hasPart));
				m.add(f.createStatement(hasSuperTask, RDFS.SUBPROPERTYOF, ThingOnto.isPartOf));
				// Each inverse pair is a single triple with no mirror copy. The subject is not
				// always the same kind of name: displayedBefore here, but mustBeFinishedBy against
				// isDueOfTask. A lookup therefore has to try both positions. Properties such as
				// hotness, lastSeen and hasRootTask get no inverse.
				m.add(f.createStatement(displayedBefore, OWL.INVERSEOF, displayedAfter));
				m.add(f.createStatement(hasInferredTopic, OWL.INVERSEOF, isInferredTopicOf));
				m.add(f.createStatement(mustBeFinishedBy, OWL.INVERSEOF, isDueOfTask));
				// Together with the two sub-property lines above, this pair sits under ThingOnto's
				// part relations in both directions. Keep both sub-property statements if the pair
				// changes.
				m.add(f.createStatement(hasSuperTask, OWL.INVERSEOF, hasSubTask));
				m.add(f.createStatement(willNotStartBefore, OWL.INVERSEOF, isStartOfTask));
				m.add(f.createStatement(remindsUserOf, OWL.INVERSEOF, remindsUserAt));
				// The graph now holds 34 statements: one class type, one subclass link, 24
				// property types, two sub-property links and six inverse pairs.
				model = m;
			}
			
			// The cached graph is returned directly, so changes a caller makes to it persist for
			// later calls on this instance.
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
			// With the default fields this gives Task[1379407926590].
			return name + "[" + versionId + "]";
		}
		@Override
		public Namespace namespace() {
			return ns;
		}
}
