/*
 * Checks the pimo ontology classes by reflection and by a few known statements, and checks how
 * URIResolver turns prefixed strings into resources. The first test loads each source file of the
 * package as a class and builds the model of every Ontology subclass. It then requires each static
 * class or property constant to be declared in that model. The other tests assert single hierarchy
 * statements, and that resolved values match other instances with the same URI.
 */
package eu.renlevik.l3s.pimo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.renlevik.l3s.TestDb;
import eu.renlevik.l3s.model.rdf.FITClass;
import eu.renlevik.l3s.model.rdf.FITProperty;
import eu.renlevik.l3s.model.rdf.FITResourceImpl;
import eu.renlevik.l3s.model.rdf.Ontology;
import eu.renlevik.l3s.parser.URIResolver;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.jupiter.api.Test;
import org.openrdf.model.Model;
import org.openrdf.model.Resource;
import org.openrdf.model.URI;
import org.openrdf.model.impl.LinkedHashModel;
import org.openrdf.model.impl.URIImpl;
import org.openrdf.model.vocabulary.OWL;
import org.openrdf.model.vocabulary.RDF;
import org.openrdf.model.vocabulary.RDFS;

class OntologyTest {

	@Test
	void everyOntologyDeclaresItsConstants() throws Exception {
		File dir = TestDb.project("src/main/java/eu/renlevik/l3s/pimo").toFile();
		// Counting makes the final check fail whenever an ontology class is added or removed.
		int ontologies = 0;
		for (String f : dir.list()) {
			// Each file name minus ".java" is loaded as a class of this package, so the directory
			// is expected to hold only such classes.
			Class<?> c = Class.forName("eu.renlevik.l3s.pimo." + f.replace(".java", ""));
			if (!Ontology.class.isAssignableFrom(c)) {
				continue;
			}
			ontologies++;
			// Needs a no-argument constructor; one model per ontology serves all its constants.
			Model m = ((Ontology) c.getDeclaredConstructor().newInstance()).model();
			for (Field fd : c.getDeclaredFields()) {
				if (!Modifier.isStatic(fd.getModifiers())) {
					continue;
				}
				// A null receiver works here because only static fields get this far.
				Object v = fd.get(null);
				if (v instanceof PIMOClass) {
					// The message names the constant, so a failure shows which declaration is
					// absent.
					assertTrue(m.contains((PIMOClass) v, RDF.TYPE, RDFS.CLASS), c.getSimpleName() + "." + fd.getName());
				} else if (v instanceof PIMOProperty) {
					assertTrue(m.contains((PIMOProperty) v, RDF.TYPE, RDF.PROPERTY), c.getSimpleName() + "." + fd.getName());
				}
			}
		}
		assertEquals(13, ontologies);

		assertTrue(new ThingOnto().model().contains(ThingOnto.PERSON, RDF.TYPE, RDFS.CLASS));
		assertTrue(new StatsOnto().model().contains(StatsOnto.hasUsageStats, OWL.INVERSEOF, StatsOnto.isUsageStatsOf));
		assertTrue(new CalOnto().model().contains(CalOnto.CALRESOURCE, RDFS.SUBCLASSOF, CalOnto.DAVRESOURCE));
		assertTrue(new CardOnto().model().contains(CardOnto.PHONENUMBER, RDFS.SUBCLASSOF, CoreOnto.ADDRESS));
	}

	@Test
	void subPropertiesPointToTheGeneralProperty() {
		assertTrue(new CardOnto().model().contains(CardOnto.hasPhoneNumber, RDFS.SUBPROPERTYOF, ThingOnto.hasAddress));
		assertTrue(new ChatOnto().model().contains(ChatOnto.containsChatMessage, RDFS.SUBPROPERTYOF, ThingOnto.containsThing));
		assertTrue(new LifeOnto().model().contains(LifeOnto.hasFather, RDFS.SUBPROPERTYOF, LifeOnto.hasParent));
		assertTrue(new TaskOnto().model().contains(TaskOnto.hasSubTask, RDFS.SUBPROPERTYOF, ThingOnto.hasPart));
		Model thing = new ThingOnto().model();
		assertTrue(thing.contains(ThingOnto.hasManager, RDFS.SUBPROPERTYOF, ThingOnto.hasMember));
		// managing is a kind of doing, seen from either side
		assertTrue(thing.contains(ThingOnto.manages, RDFS.SUBPROPERTYOF, ThingOnto.does));
		assertTrue(thing.contains(ThingOnto.isManagedBy, RDFS.SUBPROPERTYOF, ThingOnto.isDoneBy));
	}

	@Test
	void resolverPicksTheKindOfResource() {
		// The text before the first '@' picks the kind of resource and is dropped from the URI.
		Resource c = URIResolver.resolveResource("class@pimo:thing#Person");
		assertTrue(c instanceof FITClass);
		assertEquals("pimo:thing#Person", c.stringValue());
		Resource p = URIResolver.resolveResource("instance@pimo:thing#knows");
		assertTrue(p instanceof FITProperty);
		assertEquals("knows", ((FITProperty) p).getLocalName());
		// Only the first '@' splits, so "doc@file:/a@b" keeps "file:/a@b" whole and gives a plain
		// resource.
		Resource r = URIResolver.resolveResource("doc@file:/a@b");
		assertEquals(new FITResourceImpl("file:/a@b"), r);

		// values of the same URI are equal, so a model finds a statement by other instances
		Model m = new LinkedHashModel();
		m.add(r, (URI) p, c);
		// The lookup uses a URIImpl predicate and a freshly resolved class, so it only succeeds
		// because equality goes by URI string, not by instance or type.
		assertTrue(m.contains(r, new URIImpl("pimo:thing#knows"), URIResolver.resolveResource("class@pimo:thing#Person")));
		assertTrue(m.contains(r, URIResolver.resolveProperty("pimo:thing#knows"), c));
	}
}
