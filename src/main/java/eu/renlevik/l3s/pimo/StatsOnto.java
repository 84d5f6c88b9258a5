/*
 * Defines a small usage-statistics ontology: one class and three properties under the pimo:stats
 * namespace. model() builds their RDF declarations on the first call and caches them per instance.
 * Unlike the meeting and task vocabularies, the class gets no subclass statement. The graph
 * therefore holds just five statements: one class type, three property types and one inverse pair.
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

public class StatsOnto implements Ontology {
	
	private String name = "Stats";
	
	private String prefix = "pimo:stats";
	/**
	 * The prefix is used as both the namespace prefix and the namespace name.
	 */
	private Namespace ns = new NamespaceImpl(prefix, prefix);
	private long versionId = 1383822526766L;

	
		public final static PIMOClass USAGESTATS = new PIMOClass("pimo:stats#UsageStats");
	
		/**
		 * usageInFiltersCount has no inverse; only hasUsageStats and isUsageStatsOf are paired.
		 */
		public final static PIMOProperty usageInFiltersCount = new PIMOProperty("pimo:stats#usageInFiltersCount");
		public final static PIMOProperty isUsageStatsOf = new PIMOProperty("pimo:stats#isUsageStatsOf");
		public final static PIMOProperty hasUsageStats = new PIMOProperty("pimo:stats#hasUsageStats");
		
		private Model model;
		
		@Override
		public Model model() {
			if (model == null) {
				LinkedHashModel m = new LinkedHashModel();
				ValueFactory f = ValueFactoryImpl.getInstance();
				
				// classes declarations
				m.add(f.createStatement(USAGESTATS, RDF.TYPE, RDFS.CLASS));

				// props declarations
				m.add(f.createStatement(usageInFiltersCount, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(isUsageStatsOf, RDF.TYPE, RDF.PROPERTY));
				m.add(f.createStatement(hasUsageStats, RDF.TYPE, RDF.PROPERTY));

				// declarations of inverse properties
				m.add(f.createStatement(hasUsageStats, OWL.INVERSEOF, isUsageStatsOf));
				model = m;
			}
			
			// Later calls return this same cached graph, including any changes made to it.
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
			return name + "[" + versionId + "]";
		}
		@Override
		public Namespace namespace() {
			return ns;
		}
}
