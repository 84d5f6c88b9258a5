/*
 * Runs PIMOParser as a separate JVM in a temporary working directory holding two ontology
 * descriptions under files/. It then compiles the Java sources the parser writes, loads them
 * through a class loader and checks the RDF statements each ontology's model holds. A separate
 * process is used because only ProcessBuilder can give it its own working directory, where the
 * parser's relative input and output paths then resolve. The diary description refers to mood's
 * class and property, and the test checks those links.
 */
package eu.renlevik.l3s.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.renlevik.l3s.model.rdf.Ontology;
import eu.renlevik.l3s.pimo.PIMOClass;
import eu.renlevik.l3s.pimo.PIMOProperty;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openrdf.model.Model;
import org.openrdf.model.vocabulary.OWL;
import org.openrdf.model.vocabulary.RDF;
import org.openrdf.model.vocabulary.RDFS;

class PIMOParserTest {

	@TempDir
	Path dir;

	@Test
	void generatedOntologiesCompileAndHoldTheirStatements() throws Exception {
		// Created beforehand; the generated sources are expected here, with "E:" an ordinary
		// directory name under dir.
		Files.createDirectories(dir.resolve("E:/javaFiles"));
		Files.createDirectories(dir.resolve("files"));
		// The first line gives namespace, a number and a label, which toString later shows as
		// "Mood[1400000000001]".
		Files.write(dir.resolve("files/mood.txt"), List.of("Ontology \"pimo:mood\" 1400000000001 \"Mood\"",
				"createClassIfNotExists(\"pimo:mood#Mood\", \"Mood\")",
				"createClassIfNotExists(\"pimo:mood#HappyMood\", \"Happy Mood\")",
				"addSubclass(\"pimo:mood#Mood\", \"pimo:mood#HappyMood\")",
				"createPropertyIfNotExists(\"pimo:mood#hasMood\", \"hasMood\")",
				"createPropertyIfNotExists(\"pimo:mood#isMoodOf\", \"isMoodOf\")",
				"setInverseProperties(\"pimo:mood#hasMood\", \"pimo:mood#isMoodOf\")",
				"createPropertyIfNotExists(\"pimo:mood#hasHappyMood\", \"hasHappyMood\")",
				"addSubproperty(\"pimo:mood#hasMood\", \"pimo:mood#hasHappyMood\")"));
		Files.write(dir.resolve("files/diary.txt"), List.of("Ontology \"pimo:diary\" 1400000000002 \"Diary\"",
				"createClassIfNotExists(\"pimo:diary#Entry\", \"Entry\")",
				"addSubclass(\"pimo:mood#Mood\", \"pimo:diary#Entry\")",
				"createPropertyIfNotExists(\"pimo:diary#hasEntry\", \"hasEntry\")",
				"createPropertyIfNotExists(\"pimo:diary#hasEntryMood\", \"hasEntryMood\")",
				"addSubproperty(\"pimo:mood#hasMood\", \"pimo:diary#hasEntryMood\")"));

		String cp = System.getProperty("java.class.path");
		// The child JVM gets the test's classpath and shares its console output.
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", cp,
				PIMOParser.class.getName()).directory(dir.toFile()).inheritIO().start();
		// Exit code 0 means both ontology files were parsed without error.
		assertEquals(0, p.waitFor());

		File out = Files.createDirectory(dir.resolve("classes")).toFile();
		// run returns 0 when both generated sources compile against the test classpath.
		int javac = ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", cp, "-d", out.getPath(),
				dir.resolve("E:/javaFiles/MoodOnto.java").toString(), dir.resolve("E:/javaFiles/DiaryOnto.java").toString());
		assertEquals(0, javac);

		// The test's loader is the parent, so Ontology and the PIMO classes are shared and the
		// casts below work.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { out.toURI().toURL() }, getClass().getClassLoader())) {
			Ontology mood = (Ontology) loader.loadClass("eu.renlevik.l3s.pimo.MoodOnto").getDeclaredConstructor().newInstance();
			assertEquals("Mood[1400000000001]", mood.toString());
			Model m = mood.model();
			PIMOClass happy = new PIMOClass("pimo:mood#HappyMood");
			PIMOProperty hasMood = new PIMOProperty("pimo:mood#hasMood");
			PIMOProperty isMoodOf = new PIMOProperty("pimo:mood#isMoodOf");
			assertTrue(m.contains(happy, RDF.TYPE, RDFS.CLASS));
			assertTrue(m.contains(happy, RDFS.SUBCLASSOF, new PIMOClass("pimo:mood#Mood")));
			assertTrue(m.contains(hasMood, RDF.TYPE, RDF.PROPERTY));
			assertTrue(m.contains(isMoodOf, OWL.INVERSEOF, hasMood));
			// the second argument of addSubproperty is the sub-property, as in addSubclass
			assertTrue(m.contains(new PIMOProperty("pimo:mood#hasHappyMood"), RDFS.SUBPROPERTYOF, hasMood));
			// 8 statements: two class types, one subclass, three property types, one inverseOf and
			// one subproperty; labels add none.
			assertEquals(8, m.size());

			Ontology diary = (Ontology) loader.loadClass("eu.renlevik.l3s.pimo.DiaryOnto").getDeclaredConstructor().newInstance();
			// The namespace name comes from the description's first line.
			assertEquals("pimo:diary", diary.namespace().getName());
			// The diary model holds links to mood's class and property, not copies of mood's
			// statements.
			assertTrue(diary.model().contains(new PIMOClass("pimo:diary#Entry"), RDFS.SUBCLASSOF, new PIMOClass("pimo:mood#Mood")));
			assertTrue(diary.model().contains(new PIMOProperty("pimo:diary#hasEntry"), RDF.TYPE, RDF.PROPERTY));
			assertTrue(diary.model().contains(new PIMOProperty("pimo:diary#hasEntryMood"), RDFS.SUBPROPERTYOF, hasMood));
		}
	}
}
