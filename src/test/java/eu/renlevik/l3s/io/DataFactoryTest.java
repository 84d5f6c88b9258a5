/*
 * Exercises DataFactory's readers and staging area. DokuWiki change logs and PIMO JSON logs are
 * read into NOPs, and triple files and the pimo_metadata table into RDF models. Typed facts are
 * read from the database, and a file-backed staging area is kept per user. Every reader is used
 * the same way: open, then hasNext with a checker and readNext in a loop, then close, which
 * readAll wraps. hasNext passes over items the checker rejects, so readNext yields the next
 * accepted one.
 */
package eu.renlevik.l3s.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.renlevik.l3s.TestDb;
import eu.renlevik.l3s.io.DataFactory.LogFormat;
import eu.renlevik.l3s.model.log.NOP;
import eu.renlevik.l3s.model.rdf.FITResourceImpl;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openrdf.model.Model;
import org.openrdf.model.Value;
import org.openrdf.model.impl.LinkedHashModel;
import org.openrdf.model.impl.URIImpl;

import tuan.collections.LongObjectPair;
import tuan.io.DataChecker;
import tuan.io.DataReader;

class DataFactoryTest {

	@TempDir
	Path tmp;

	String file(String name, String... lines) throws Exception {
		// Writes the lines into a temp file and returns its path.
		return Files.write(tmp.resolve(name), Arrays.asList(lines)).toString();
	}

	/** Reads everything the way a caller does, the reader being its own checker */
	@SuppressWarnings("unchecked")
	static <T> List<T> readAll(DataReader<T> r, T into) throws Exception {
		List<T> items = new ArrayList<>();
		r.open();
		// The unchecked cast compiles for any reader, but throws ClassCastException at run time if
		// the reader is not also a DataChecker.
		while (r.hasNext((DataChecker<?, T>) r)) {
			// into is what readNext fills. NOP readers are given null and return a new NOP each
			// time; RDF readers are given a Model and add to it.
			items.add(r.readNext(into));
		}
		r.close();
		return items;
	}

	static String triples(Model m) {
		// Statements are sorted before joining, so the comparison does not depend on model order.
		return m.stream().map(s -> s.getSubject().stringValue() + " " + s.getPredicate().stringValue() + " "
				+ s.getObject().stringValue()).sorted().collect(Collectors.joining(", "));
	}

	@Test
	void dokuWikiLogReadsIntoNOPs() throws Exception {
		String log = file("changes.log", "1400000000\t127.0.0.1\tE\twiki:syntax\talice\tfixed links\tminor",
				"1400000100\t127.0.0.2\tC\tstart\tbob\tcreated", "not a change line",
				"1400000200\t127.0.0.2\te\tstart\tbob\ttypo", "1400000300\t127.0.0.3\t\t2014:report\tcarol\tuploaded");
		// Five lines give five results, the malformed one included as null.
		List<NOP> nops = readAll(DataFactory.connectLogStore(log, Protocol.OS_CSV, LogFormat.DOKU_WIKI), null);

		assertEquals(5, nops.size());
		NOP edit = nops.get(0);
		assertEquals("1400000000 wiki:syntax alice E fixed links",
				edit.timestamp() + " " + edit.resource() + " " + edit.user() + " " + edit.type() + " " + edit.description());
		// The IP and the field after the summary become extras; the second line has no such field
		// and keeps only the IP.
		assertEquals("ip=127.0.0.1 extra_text=minor",
				edit.extra().stream().map(p -> p.key + "=" + p.value).collect(Collectors.joining(" ")));
		assertEquals("created", nops.get(1).description());
		assertEquals(1, nops.get(1).extra().size());
		// a line that does not match gives null
		assertNull(nops.get(2));
		// a minor edit has the lower-case type e; a line without a type letter has none
		assertEquals("e start bob typo", nops.get(3).type() + " " + nops.get(3).resource() + " " + nops.get(3).user()
				+ " " + nops.get(3).description());
		// An empty type field gives '\0', the same value the importer stores for views.
		assertEquals("\0 2014:report carol", nops.get(4).type() + " " + nops.get(4).resource() + " " + nops.get(4).user());
	}

	@Test
	void checkersSkipEveryRejectedLine() throws Exception {
		// 100000 rejected lines before the one accepted line check that a single hasNext passes
		// over any number of them.
		List<String> lines = new ArrayList<>(Collections.nCopies(100000, "1400000000\t127.0.0.1\tE\tdraft\tbot\tautosave"));
		lines.add("1400000100\t127.0.0.2\tC\tstart\tbob\tcreated");
		DataReader<NOP> log = DataFactory.connectLogStore(file("drafts.log", lines.toArray(new String[0])), Protocol.OS_CSV,
				LogFormat.DOKU_WIKI);
		DataChecker<NOP, NOP> noDrafts = (n, r) -> !n.resource().equals("draft");
		log.open();
		// True for the accepted line; readNext then returns it, and the next hasNext is false at
		// end of file.
		assertTrue(log.hasNext(noDrafts));
		assertEquals("start", log.readNext(null).resource());
		assertFalse(log.hasNext(noDrafts));
		log.close();

		// Eleven rejected triples ahead of the accepted one.
		lines = new ArrayList<>(Collections.nCopies(11, "pimo:x\tpimo:thing#knows\tpimo:y"));
		lines.add("pimo:a\tpimo:thing#knows\tpimo:b");
		DataReader<Model> rdf = DataFactory.connectRDFStore(file("x.tsv", lines.toArray(new String[0])));
		// The checker sees the parsed triple as Values, subject at index 0.
		DataChecker<Value[], Model> noX = (t, r) -> !t[0].stringValue().equals("pimo:x");
		Model m = new LinkedHashModel();
		rdf.open();
		while (rdf.hasNext(noX)) {
			rdf.readNext(m);
		}
		rdf.close();
		assertEquals("pimo:a pimo:thing#knows pimo:b", triples(m));
	}

	@Test
	void pimoLogReadsIntoNOPs() throws Exception {
		// PIMO timestamps are milliseconds, unlike DokuWiki's seconds, and the action "access"
		// becomes type 'A'.
		String log = file("pimo.log",
				"{\"timestamp\":1327593979868,\"userUri\":\"pimo:user:alice\",\"conceptUri\":\"pimo:thing:report\","
						+ "\"action\":\"access\",\"occurenceUri\":\"pimo:occ:1\",\"application\":\"editor\"}",
				"{\"timestamp\":1327594000000,\"userUri\":\"pimo:user:bob\",\"conceptUri\":\"pimo:thing:plan\",\"action\":\"modify\"}");
		List<NOP> nops = readAll(DataFactory.connectLogStore(log), null);

		assertEquals(2, nops.size());
		NOP access = nops.get(0);
		assertEquals(1327593979868L, access.timestamp());
		assertEquals("pimo:user:alice", access.user());
		assertEquals("pimo:thing:report", access.resource());
		assertEquals('A', access.type());
		// application is the second extra pair, at index 1.
		assertEquals("application=editor", access.extra().get(1).key + "=" + access.extra().get(1).value);
		assertEquals("pimo:thing:plan", nops.get(1).resource());
	}

	@Test
	void triplesFileReadsIntoModelUpToAMalformedLine() throws Exception {
		// The third line has two fields, so reading ends there and the valid fourth line is never
		// read.
		String tsv = file("triples.tsv", "pimo:a\tpimo:thing#knows\tpimo:b", "pimo:b\tpimo:thing#knows\tpimo:c",
				"pimo:c\tpimo:thing#knows", "pimo:c\tpimo:thing#knows\tpimo:d");
		Model m = new LinkedHashModel();
		readAll(DataFactory.connectRDFStore(tsv), m);

		assertEquals("pimo:a pimo:thing#knows pimo:b, pimo:b pimo:thing#knows pimo:c", triples(m));
		// Subjects and objects must be FITResourceImpl and predicates URIImpl for contains to
		// match.
		assertTrue(m.contains(new FITResourceImpl("pimo:b"), new URIImpl("pimo:thing#knows"), new FITResourceImpl("pimo:c")));
		Model csv = new LinkedHashModel();
		readAll(DataFactory.connectRDFStore(tsv, Protocol.OS_CSV), csv);
		// The default protocol and OS_CSV yield equal models.
		assertEquals(m, csv);
	}

	@Test
	void triplesFromTheDatabase() throws Exception {
		try (Connection c = TestDb.create("pimo.sql"); Statement s = c.createStatement()) {
			s.executeUpdate("INSERT INTO pimo_metadata VALUES ('pimo:a', 'pimo:thing#knows', 'pimo:b'),"
					+ " ('pimo:b', 'pimo:thing#knows', 'pimo:c'), ('it''s', 'pimo:thing#knows', 'pimo:a'),"
					+ " ('pimo:c', 'pimo:thing#relates', 'pimo:d')");
			s.executeUpdate("INSERT INTO pimo_resids_typed VALUES ('pimo:a', 'class@Person'), ('pimo:b', 'class@Person'),"
					+ " ('it''s', 'class@Thing')");

			Model all = new LinkedHashModel();
			// A null subject reads all four rows.
			readAll(DataFactory.connectRDFStore(null, Protocol.MySQL), all);
			assertEquals(4, all.size());
			Model one = new LinkedHashModel();
			// pimo:a is matched as subject or object, giving two triples.
			readAll(DataFactory.connectRDFStore("pimo:a", Protocol.MySQL), one);
			assertEquals("it's pimo:thing#knows pimo:a, pimo:a pimo:thing#knows pimo:b", triples(one));
			Model quoted = new LinkedHashModel();
			readAll(DataFactory.connectRDFStore("it's", Protocol.MySQL), quoted);
			assertEquals("it's pimo:thing#knows pimo:a", triples(quoted));

			// Each row holds the subject, its type, the predicate, the object and its type.
			DataReader<String[]> typed = DataFactory.connectMySQLAndGetTypedRDFFacts("it's");
			typed.open();
			List<String> rows = new ArrayList<>();
			while (typed.hasNext((row, reader) -> true)) {
				rows.add(String.join(" ", typed.readNext(null)));
			}
			typed.close();
			assertEquals(List.of("it's class@Thing pimo:thing#knows pimo:a class@Person"), rows);
		}
	}

	@Test
	void stagingAreaKeepsWhatIsCommitted() throws Exception {
		String file = tmp.resolve("sa.dat").toString();
		StagingArea<LongObjectPair<String>> sa = DataFactory.connectSA("pimo:alice", file);
		// A second stage of the same resource returns false and keeps the first value, as get
		// shows.
		assertTrue(sa.stage("pimo:r1", new LongObjectPair<>(1L, "one")));
		assertFalse(sa.stage("pimo:r1", new LongObjectPair<>(2L, "two")));
		assertTrue(sa.stage("pimo:r2", new LongObjectPair<>(3L, "three")));
		assertEquals("one", sa.get("pimo:r1").second());
		// Archiving with a pair that differs from the staged (3, "three") is refused and r2 stays;
		// with an equal pair it succeeds.
		assertFalse(sa.archive("pimo:r2", new LongObjectPair<>(4L, "three")));
		assertTrue(sa.contains("pimo:r2"));
		assertTrue(sa.archive("pimo:r2", new LongObjectPair<>(3L, "three")));
		// Only committed changes are seen after reopening: r1 stays and the archived r2 is gone.
		sa.commit();
		sa.close();

		sa = DataFactory.connectSA("pimo:alice", file);
		List<String> staged = new ArrayList<>();
		sa.resources().forEachRemaining(staged::add);
		assertEquals(List.of("pimo:r1"), staged);
		assertEquals(1L, sa.get("pimo:r1").first());
		assertFalse(sa.contains("pimo:r2"));
		sa.close();
		// Same file, other user: bob sees none of alice's resources.
		sa = DataFactory.connectSA("pimo:bob", file);
		assertFalse(sa.resources().hasNext());
		sa.close();

		// the default file, and a file of its own for each newSA
		File files = new File("files");
		files.mkdirs();
		try {
			// The default staging area file lies under files/, created above.
			DataFactory.connectSA().close();
			assertTrue(new File(DataFactory.LOCAL_STAGING_AREA).exists());
			DataFactory.newSA().close();
			// newSA gets a file of its own named staging_<digits>.dat.
			assertEquals(1, files.list((dir, name) -> name.matches("staging_\\d+\\.dat")).length);
		} finally {
			// Removes both staging files so the working directory's files/ is left as before.
			for (File f : files.listFiles((dir, name) -> name.startsWith("staging"))) {
				FileUtils.forceDelete(f);
			}
		}
	}
}
