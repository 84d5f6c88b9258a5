/*
 * Generates the source of one Java ontology class for each input file in the "files" directory, by
 * pattern-matching lines that call createClassIfNotExists, createPropertyIfNotExists, addSubclass,
 * addSubproperty and setInverseProperties. main first calls genPrefix, which fills the shared
 * static prefix and ontoName lists. genOnto later reads those lists to qualify superclasses from
 * other ontologies, so genPrefix must run first. For each file, main then writes the license
 * header and package line, the import block, the class head from genHead, the constants and lazily
 * built model from genOnto, and the accessors and closing brace from genInfo.
 */
package eu.renlevik.l3s.parser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tuan.io.FileUtility;

/**
 * The main class of this parser project.
 * 
 */
public class PIMOParser {

	// prefixes of all imported ontologies, e.g. foaf, sioc
	public static ArrayList prefix = new ArrayList();

	// names of imported ontologies, e.g. FoafOnto, SiocOnto
	public static ArrayList ontoName = new ArrayList();

	/*
	 * Collect the prefix and the ontology class name of every file in "files"
	 * whose first line holds two quoted values.
	 */
	public void genPrefix() throws IOException {
		File myFile = new File("files");
		File[] fileList = myFile.listFiles();
		// listFiles returns null when "files" is not a readable directory, and this loop then
		// throws NullPointerException.
		for (File fileName : fileList) {
			FileInputStream fis = new FileInputStream(fileName);
			BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
			String firstLine = reader.readLine();
			// Only the first line is needed, so the reader is closed at once; an empty file gives
			// a null firstLine, and the matcher call then throws.
			reader.close();
			// The greedy middle makes group 1 the first quoted value and group 2 the text between
			// the last two quotes; only group 1 is kept here.
			String regexQuote = "\"(.*?)\".*\"(.*?)\"";
			Pattern pattern = Pattern.compile(regexQuote);
			Matcher m = pattern.matcher(firstLine);
			if (m.find()) {
				prefix.add(m.group(1));
				// Both lists grow only on a successful match, so index i in prefix always pairs
				// with index i in ontoName, which the superclass lookup in genOnto relies on.
				ontoName.add(genOntoName(fileName));
			}

		}
	}

	// copy rights header.
	public static String genCopyRight() {
		String copyRight = "/**\r\n" + " *======================================================\r\n"
				+ " *RenleVik - Concise Preservation by combining Managed Forgetting and \r\n"
				+ " *Contextualized Remembering \r\n"
				+ " *FP7 EU Project that aims to improve preservation methods in digital space.\r\n"
				+ " *It combines three new concepts to ease the adoption of preservation in the\r\n"
				+ " *personal and organizational context, each overcoming major obstacles:\r\n"
				+ " *First, Managed Forgetting models resource selection as a function of attention\r\n"
				+ " *and significance dynamics. It is inspired by the important role of forgetting\r\n"
				+ " *in human memory and focuses on characteristic signals of reduction in salience.\r\n"
				+ " *For this purpose it relies on multi-faceted information assessment and offers\r\n"
				+ " *customizable preservation options such as full preservation, remo" + "ving of \r\n"
				+ " *redundancy, resource condensation, and also complete digital forgetting.\r\n"
				+ " *Secondly, Synergetic Preservation crosses the chasm that exists between active\r\n"
				+ " *informa" + "tion use and preservation management by making intelligent preservation \r\n"
				+ " *processes an integral part of the content lifecycle in information management\r\n"
				+ " *and by developing solutions for smooth bi-directional transitions.\r\n"
				+ " *Thirdly, Contextualized Rem" + "embering targets keeping preserved content\r\n"
				+ " *meaningful and useful. It will be based on a process of dynamic evolution-aware\r\n"
				+ " *contextualization, which combines context extraction and packaging with\r\n"
				+ " *evolution detection and intelligen" + "t re-contextualization.\r\n"
				+ " *\r\n"
				+ " *To achieve these goals RenleVik brings together an interdisciplinary team of \r\n"
				+ " *experts in preservation, information management, information extraction, multimedia\r\n"
				+ " *analysis, personal information management, storage computing, and cloud computing,\r\n"
				+ " *as well as in cognitive psychology, law, and economics, who together will develop the\r\n"
				+ " *innovative methods for realizing the RenleVik approach.\r\n"
				+ " *The main expected outcomes are the flexible Preserve-or-Forget Framework for "
				+ "\r\n"
				+ " *intelligent preservation management and, on top of it, two application pilots: \r\n"
				+ " *one for personal preservation focussing on multimedia coverage of personal events\r\n"
				+ " *and one for organizational preservation targeted at smooth preservation in\r\n"
				+ " *organizational content management. <br>\r\n" + " *\r\n"
				+ " *http://www.memory-initiative.example\"\n"
				+ "\r\n"
				+ " *\r\n"
				+ " *Copyright (c) 2009 - 2012 Northwind Research Lab\r\n"
				+ " *http://www.northwind-lab.example\n"
				+ "\r\n"
				+ " *\r\n"
				+ " *======================================================\n"
				+ "\r\n"
				+ " *\r\n"
				+ " *This module contains implementation source codes for\r\n"
				+ " *providing access services to the repository of users\r\n"
				+ " *and events which are located in Northwind Research Lab. It is part of \r\n"
				+ " *the work package 3.\n"
				+ "\r\n"
				+ " *\r\n"
				+ " *The module is in alpha version, and subject to \r\n"
				+ " *minor or partial changes during the integration phase (WP8),\r\n"
				+ " *upon requests and requirements among RenleVik partners.\r\n" + " * \r\n" + " */\r\n";
		// The package line follows the header text, so each generated file starts with the comment
		// block and then its package declaration.
		copyRight = copyRight + "package eu.renlevik.l3s.pimo;\r\n";

		return copyRight;
	}

	// import declaration.
	public static String genImports() {
		String imports = "import org.openrdf.model.Model;\r\n" + "import org.openrdf.model.Namespace;\r\n"
				+ "import org.openrdf.model.ValueFactory;\r\n" + "import org.openrdf.model.impl.LinkedHashModel;\r\n"
				+ "import org.openrdf.model.impl.NamespaceImpl;\r\n"
				+ "import org.openrdf.model.impl.ValueFactoryImpl;\r\n"
				+ "import org.openrdf.model.vocabulary.OWL;\r\n" + "import org.openrdf.model.vocabulary.RDF;\r\n"
				+ "import org.openrdf.model.vocabulary.RDFS;\r\n"
				+ "import eu.renlevik.l3s.model.rdf.Ontology;\r\n";
		return imports;
	}

	// get filename and strip "." to get class name
	public static String genOntoName(File fileName) {
		// Takes the text before the first dot, so "foaf.rdf" gives "foafOnto"; a name with no dot
		// makes indexOf return -1 and substring throws.
		String ontoName = fileName.getName().substring(0, fileName.getName().indexOf(".")) + "Onto";
		// change the first character to upper level.
		ontoName = ontoName.substring(0, 1).toUpperCase() + ontoName.substring(1);
		return ontoName;
	}

	// get metadata to define the header of class declaration.
	public static String genHead(File fileName) throws IOException {
		String ontoName = genOntoName(fileName);
		FileInputStream fis = new FileInputStream(fileName);
		BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
		String firstLine = reader.readLine();
		// For a first line such as ("foaf", "FOAF 2"), group 1 gives the prefix foaf and group 2
		// gives the name FOAF 2.
		String regexQuote = "\"(.*?)\".*\"(.*?)\"";
		String regexNum = "[0-9]+";
		Pattern pattern1 = Pattern.compile(regexQuote);
		Matcher m_quote = pattern1.matcher(firstLine);
		Pattern pattern2 = Pattern.compile(regexNum);
		Matcher m_num = pattern2.matcher(firstLine);
		String name = new String();
		String prefix = new String();
		// The appended "l" makes the value a long literal in the generated source.
		String versionId = "0l"; // when the line has no number
		if (m_quote.find()) {
			name = m_quote.group(2);
			prefix = m_quote.group(1);
		}
		// Takes the first run of digits anywhere on the line, quoted text included, so the example
		// line gives versionId "2l".
		if (m_num.find()) {
			versionId = m_num.group() + "l";
		}

		reader.close();
		// The class body is left open for genOnto and genInfo to fill and close, and the generated
		// ns uses prefix as both the namespace prefix and its name.
		return "public class " + ontoName + " implements  Ontology" + "{\r\n" + "\tprivate String name = \"" + name
				+ "\";\r\n" + "\tprivate String prefix = \"" + prefix + "\";\r\n"
				+ "\tprivate Namespace ns = new NamespaceImpl(prefix, prefix);" + "\r\n" + "\tprivate long versionId = "
				+ versionId + ";\r\n";
	}

	// generate the body (vocabulary, model) of our PIMOontology class from
	// general purposed ontologies.
	public static StringBuilder genOnto(File fileName) throws IOException {
		StringBuilder vocabularyDecl = new StringBuilder();
		StringBuilder modelDecl = new StringBuilder();
		// The generated model() adds its statements only while the field is null, so they are
		// built once, on the first call, and then reused.
		modelDecl.append("\r\n" + "\tprivate Model model;\r\n" + "\r\n"
				+ "\tpublic Model model() {\r\n"
				+ "\t\tif (model == null) {\r\n"
				+ "\t\t\tLinkedHashModel m = new LinkedHashModel();\r\n"
				+ "\t\t\tValueFactory f = ValueFactoryImpl.getInstance();\r\n" + "\r\n");

		// Captures the first two quoted arguments after an opening parenthesis, and requires
		// exactly one whitespace character after the comma between them.
		String regex = "\\(\"(.*?)\",\\s\"(.*?)\"";
		Pattern pattern = Pattern.compile(regex);
		String regex_hier = "#(.*?)\".*#(.*?)\"";
		Pattern pattern_hier = Pattern.compile(regex_hier);
		String regex_subOnto = ":(.*)#";
		Pattern pattern_subOnto = Pattern.compile(regex_subOnto);

		FileInputStream fis = new FileInputStream(fileName);
		BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
		for (String line : FileUtility.readLines("files/" + fileName.getName())) {
			line = reader.readLine();
			Matcher m = pattern.matcher(line);

			// The keyword checks run in this order, so a line that holds several keywords is
			// handled only by the first one that matches.
			if (line.indexOf("createClassIfNotExists") != -1) {

				if (m.find()) {
					if (m.group(1).indexOf("http://www") != -1) {

						continue;
					}

					// Spaces are stripped, so ("pimo:Person", "Person") yields the constant PERSON
					// with URI string "pimo:Person" and a matching rdf:type rdfs:Class statement.
					String str1 = m.group(1).replace(" ", "");
					String str2 = m.group(2).replace(" ", "");
					vocabularyDecl.append("\tpublic static final PIMOClass " + str2.toUpperCase()
							+ " = new PIMOClass(\"" + str1 + "\");\r\n");

					modelDecl.append("\t\t\tm.add(f.createStatement(" + str2.toUpperCase()
							+ ", RDF.TYPE, RDFS.CLASS));\r\n");

				} else {

					// Printed with no newline, so repeated misses run together on one output line.
					System.out.print("Not found!");
				}

			} else if (line.indexOf("createPropertyIfNotExists") != -1) {
				if (m.find()) {
					if (m.group(1).indexOf("http://www") != -1)
						continue;
					// Unlike classes, the property constant keeps the second argument exactly as
					// written, with no space stripping or uppercasing.
					vocabularyDecl.append("\tpublic static final PIMOProperty " + m.group(2)
							+ " = new PIMOProperty(\"" + m.group(1) + "\");\r\n");
					modelDecl.append("\t\t\tm.add(f.createStatement(" + m.group(2)
							+ ", RDF.TYPE, RDF.PROPERTY));\r\n");
				} else {
					System.out.print("Not found!");
				}

			} else if (line.indexOf("addSubclass") != -1) {
				if (m.find()) {
					if (m.group(1).indexOf("http://www") != -1)
						continue;
					// Compares the text before '#' in both arguments; an argument without '#'
					// makes indexOf return -1 and substring throws.
					if (m.group(1).substring(0, m.group(1).indexOf("#")).equals(
							m.group(2).substring(0, m.group(2).indexOf("#")))) {
						// With a shared prefix, ("pimo:#Thing", "pimo:#Person") emits PERSON
						// RDFS.SUBCLASSOF THING, the second argument being the subclass.
						modelDecl.append("\t\t\tm.add(f.createStatement("
								+ m.group(2).substring(m.group(2).indexOf("#") + 1).toUpperCase() + ", "
								+ "RDFS.SUBCLASSOF, "
								+ m.group(1).substring(m.group(1).indexOf("#") + 1).toUpperCase() + "));\r\n");
					}

					else if (!m.group(1).substring(0, m.group(1).indexOf("#")).equals(
							m.group(2).substring(0, m.group(2).indexOf("#")))
							&& m.group(1).indexOf("http://") != -1 && m.group(2).indexOf("pimo:") != -1) {
						modelDecl.append("\t\t\tm.add(f.createStatement("
								+ m.group(2).substring(m.group(2).indexOf("#") + 1).toUpperCase() + ", "
								+ "RDFS.SUBCLASSOF, " + "RDFS."
								+ m.group(1).substring(m.group(1).indexOf("#") + 1).toUpperCase() + "));\r\n");
					}

					else if (!m.group(1).substring(0, m.group(1).indexOf("#")).equals(
							m.group(2).substring(0, m.group(2).indexOf("#")))) {
						int key = 0;

						// Finds the first argument's prefix in the list from genPrefix and uses
						// the class name at the same index.
						for (int i = 0; i < prefix.size(); i++) {
							if (m.group(1).substring(0, m.group(1).indexOf("#")).equals(prefix.get(i))) {

								key = i;
								break;
							}

						}

						// If no prefix matches, key stays 0 and the first collected ontology name
						// qualifies the superclass; with an empty list, get(0) throws.
						modelDecl.append("\t\t\tm.add(f.createStatement(" + m.group(2).substring(m.group(2).indexOf("#") + 1).toUpperCase() + ", " +
								"RDFS.SUBCLASSOF, " + ontoName.get(key)+"." +
								 m.group(1).substring(m.group(1).indexOf("#") + 1).toUpperCase() + "));\r\n");
					}
				}

			} else if (line.indexOf("addSubproperty") != -1) {

				if (m.find()) {
					if (m.group(1).indexOf("http://www") != -1)
						continue;
					if (m.group(1).substring(0, m.group(1).indexOf("#")).equals(
							m.group(2).substring(0, m.group(2).indexOf("#")))) {
						// As in the addSubclass branch, the second argument becomes the
						// sub-property of the first.
						modelDecl.append("\t\t\tm.add(f.createStatement("
								+ m.group(2).substring(m.group(2).indexOf("#") + 1) + ", "
								+ "RDFS.SUBPROPERTYOF, " + m.group(1).substring(m.group(1).indexOf("#") + 1)
								+ "));\r\n");
					} else {
						// Captures from the first colon up to the last '#' of the first argument,
						// capitalizes it and adds "Onto." to name the other ontology's class, so
						// "pimo:nao#label" gives NaoOnto.label.
						Matcher m_subOnto = pattern_subOnto.matcher(m.group(1));
						if (m_subOnto.find()) {
							modelDecl.append("\t\t\tm.add(f.createStatement("
									+ m.group(2).substring(m.group(2).indexOf("#") + 1) + ", "
									+ "RDFS.SUBPROPERTYOF, "
									+ m_subOnto.group(1).substring(0, 1).toUpperCase()
									+ m_subOnto.group(1).substring(1) + "Onto."
									+ m.group(1).substring(m.group(1).indexOf("#") + 1) + "));\r\n");
						}
					}
				}
			} else if (line.indexOf("setInverseProperties") != -1) {
				if (m.find()) {
					if (m.group(1).indexOf("http://www") != -1)
						continue;
					// The second argument becomes the subject of owl:inverseOf and the first its
					// object; lines without a match are ignored silently here.
					modelDecl.append("\t\t\tm.add(f.createStatement("
							+ m.group(2).substring(m.group(2).indexOf("#") + 1) + ", "
							+ "OWL.INVERSEOF, " + m.group(1).substring(m.group(1).indexOf("#") + 1)
							+ "));\r\n");
				}
			}

		}
		reader.close();
		// Closes the null check and the model() method opened at the start of this method.
		modelDecl.append("\r\n" + "\t\t\tmodel = m;\r\n" + "\t\t}\r\n" + "\t\treturn model;\r\n" + "\t}\r\n");
		// The constants come before model() in the output, since modelDecl is appended after them.
		vocabularyDecl.append(modelDecl);
		return vocabularyDecl;
	}

	// generate the accessor methods and the closing brace of the class
	public static String genInfo() {
		// The generated accessors read the name, prefix-based ns and versionId fields declared by
		// genHead, and the final brace closes the class it opened.
		String info = "\r\n" + "\tpublic long version() {\r\n" + "\t\treturn versionId;\r\n" + "\t}\r\n" + "\r\n"
				+ "\r\n" + "\tpublic String name() {\r\n" + "\t\treturn name;\r\n" + "\t}\r\n" + "\r\n" + "\r\n"
				+ "\tpublic String toString() {\r\n" + "\t\treturn name + \"[\" + versionId + \"]\";\r\n"
				+ "\t}\r\n" + "\r\n" + "\r\n" + "\tpublic Namespace namespace() {\r\n" + "\t\treturn ns;\r\n"
				+ "\t}\r\n" + "}";
		return info;
	}

	// the main method.
	public static void main(String[] args) {
		try {
			PIMOParser obj = new PIMOParser();
			obj.genPrefix();
			File files = new File("files");
			File[] filelist = files.listFiles();
			for (File file : filelist) {
				// Each output file is named after genOntoName and written to a fixed directory; an
				// existing file of that name is overwritten.
				FileOutputStream javaFile = new FileOutputStream("E:/javaFiles/" + PIMOParser.genOntoName(file)
						+ ".java");
				OutputStreamWriter osw = new OutputStreamWriter(javaFile);
				BufferedWriter bw = new BufferedWriter(osw);

				// The write order matters, since the header holds the package line, genHead opens
				// the class and genInfo closes it.
				bw.write(PIMOParser.genCopyRight());
				bw.newLine();
				bw.write(PIMOParser.genImports());
				bw.newLine();

				bw.write(PIMOParser.genHead(file));
				bw.newLine();

				bw.write(PIMOParser.genOnto(file).toString());
				bw.newLine();
				bw.write(PIMOParser.genInfo());

				// Closing the writer flushes the buffered text to the file.
				bw.close();

			}
		}

		catch (IOException e) {
			// The try wraps the whole loop, so one IOException stops all remaining files while
			// those already written stay on disk.
			System.out.println(e.getMessage());
		}
	}

}
