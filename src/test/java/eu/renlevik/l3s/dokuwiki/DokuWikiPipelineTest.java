/*
 * Runs the DokuWiki jobs end to end against fixtures in src/test/resources/dokuwiki. parseWiki
 * copies the meta tree into a temp directory, sets access times and places the page list where the
 * parser reads it. It then runs DokuWikiParser once, which writes one serialized .dat file per
 * page into out. The tests read those files back through page, feed a copy of them to DataImporter
 * against a fresh database, and feed them to UserAnalysis. All tests share the static tmp, meta,
 * accessLog and out set in parseWiki, so each works on copies or new directories rather than
 * changing out.
 */
package eu.renlevik.l3s.dokuwiki;

import static eu.renlevik.l3s.TestDb.rows;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import eu.renlevik.l3s.TestDb;
import eu.renlevik.l3s.model.log.NOP;
import eu.renlevik.l3s.parser.DokuWikiParser;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileTime;
import java.sql.Connection;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tuan.io.FileUtility;

/**
 * The DokuWiki jobs in the order a user runs them: parse the wiki into pages, import the pages,
 * count users' actions per day.
 */
class DokuWikiPipelineTest {

	/**
	 * Relative to the working directory, where the parser reads the page list. Files.copy in
	 * parseWiki throws if a file is still there from an aborted run, and removePageList deletes it
	 * after all tests.
	 */
	static final Path PAGE_LIST = Paths.get("files/l3swiki/pages.20140910.all");

	/**
	 * Static, so one temp directory serves every test in the class and lives until all have run.
	 */
	@TempDir
	static Path tmp;
	static String meta, accessLog, out;

	@BeforeAll
	static void parseWiki() throws Exception {
		Path data = TestDb.project("src/test/resources/dokuwiki");
		FileUtils.copyDirectory(data.resolve("meta").toFile(), tmp.resolve("meta").toFile());
		meta = tmp.resolve("meta").toString();
		accessLog = data.resolve("access.log").toString();
		out = Files.createDirectory(tmp.resolve("out")).toString();
		// the group page takes the members' most recently accessed meta file
		Files.setAttribute(tmp.resolve("meta/projects/alpha/notes.meta"), "lastAccessTime", FileTime.fromMillis(1000000000000L));
		// notes_old is given the later access time, so the group is expected to be written as
		// projects:alpha:notes_old.
		Files.setAttribute(tmp.resolve("meta/projects/alpha/notes_old.meta"), "lastAccessTime", FileTime.fromMillis(1500000000000L));

		Files.createDirectories(PAGE_LIST.getParent());
		Files.copy(data.resolve("pages.20140910.all"), PAGE_LIST);
		// Argument order is meta directory, access log, output directory.
		DokuWikiParser.main(new String[] { meta, accessLog, out });
	}

	@AfterAll
	static void removePageList() throws Exception {
		Files.delete(PAGE_LIST);
	}

	static Page page(String dir, String id) throws Exception {
		// Page files are named by the id with ':' escaped. For example "projects:alpha:plan" is
		// read from projects%3Aalpha%3Aplan.dat and deserialized as a Page.
		return (Page) FileUtility.read(dir + File.separator + id.replace(":", "%3A") + ".dat");
	}

	static List<String> extras(NOP n) {
		// Renders the extra pairs as key=value strings so a whole list compares in one assertion.
		return n.extra().stream().map(p -> p.key + "=" + p.value).collect(Collectors.toList());
	}

	@Test
	void parserWritesPagesWithMetaEditsAndViews() throws Exception {
		// the page list's group nowhere:a, nowhere:b has no files and writes nothing
		assertEquals(5, new File(out).list().length);
		Page p = page(out, "start");
		assertEquals("start", p.uri);
		assertNull(p.ns);
		MetaData m = p.current;
		assertEquals("Welcome", m.title);
		// Meta dates are in seconds.
		assertEquals(1400000000L, m.date.created);
		assertEquals(1400086400L, m.date.modified);
		assertEquals("Alice Admin", m.creator);
		assertEquals("alice", m.user);
		// The last change's fields are joined into one string to check them in one assertion.
		assertEquals("127.0.0.1 E start bob typo fixed", m.lastChange.ip + " " + m.lastChange.type + " "
				+ m.lastChange.id + " " + m.lastChange.user + " " + m.lastChange.sum);
		assertEquals(1400086400L, m.lastChange.date);
		assertEquals(Map.of("alice", "Alice Admin", "bob", "Bob Builder"), m.contributor);
		assertEquals("Welcome to the wiki.", m.description.abst);
		assertEquals(2, m.description.toc.length);
		// Index 1 is the second heading, whose fields are hid, title, list type and nesting level.
		TableOfContent toc = m.description.toc[1];
		assertEquals("getting_started|Getting started|ul|2", toc.hid + "|" + toc.title + "|" + toc.type + "|" + toc.level);
		assertArrayEquals(new String[] { "wiki:syntax", "projects:start" }, m.rel.references);
		assertEquals(1400000000L, p.persistent.date.created);
		assertEquals("Alice Admin", p.persistent.creator);

		// Edits come from the change log and are listed oldest first; the first is the creation.
		assertEquals(2, p.edits.size());
		NOP created = p.edits.get(0);
		assertEquals("1400000000 start alice created C", created.timestamp() + " " + created.resource() + " "
				+ created.user() + " " + created.description() + " " + created.type());

		// views come from the access log, in seconds like the edits
		assertEquals(2, p.views.size());
		NOP view = p.views.get(0);
		assertEquals(1410351300L, view.timestamp()); // 10/Sep/2014:12:15:00 +0000
		assertEquals("start", view.resource());
		assertEquals("alice", view.user());
		assertEquals(List.of("ip=127.0.0.1", "application=Mozilla/5.0"), extras(view));
		assertEquals(1, page(out, "projects:alpha:plan").views.size());
	}

	@Test
	void changesLineKeepsTabSeparatedExtraText() throws Exception {
		// The second edit is bob's, whose change line has one more tab-separated field after the
		// summary.
		NOP edit = page(out, "start").edits.get(1);
		assertEquals("typo fixed", edit.description());
		// The type is a char, the change log's letter.
		assertEquals('E', edit.type());
		assertEquals(List.of("ip=127.0.0.2", "extra_text=minor edit"), extras(edit));
	}

	/** Empty, null, unknown and non-ASCII values in wiki/syntax.meta, as each parser reads them */
	static void syntaxPageKeepsTheFollowingKeys(Page syntax) {
		// Shared by the new and old parser tests: an empty creator stays "", absent lastChange and
		// contributor stay null, and the non-ASCII title survives intact.
		assertEquals("", syntax.current.creator);
		assertNull(syntax.current.lastChange);
		assertNull(syntax.current.contributor);
		assertEquals("Formatting Syntax – Übersicht", syntax.current.title);
		assertEquals("How to format pages.", syntax.current.description.abst);
		assertArrayEquals(new String[] { "start" }, syntax.current.rel.references);
		assertEquals(1400100000L, syntax.persistent.date.created);
	}

	@Test
	void emptyAndNullMetaValuesDoNotShiftTheFollowingKeys() throws Exception {
		syntaxPageKeepsTheFollowingKeys(page(out, "wiki:syntax"));

		Page projects = page(out, "projects:start");
		// This page's meta lacks date, description and relations, yet the keys after them still
		// land in the right fields.
		assertNull(projects.current.date);
		assertNull(projects.current.description);
		assertNull(projects.current.rel);
		assertEquals("Projects", projects.current.title);
		assertEquals("carol", projects.current.lastChange.user);
		assertEquals("carol", projects.persistent.user);
	}

	@Test
	void pageGroupLineBecomesOnePage() throws Exception {
		// The group takes the name of its most recently accessed member, set in parseWiki, and
		// holds the edits of both members.
		Page group = page(out, "projects:alpha:notes_old");
		assertEquals("Notes of notes_old", group.current.title);
		assertEquals("projects:alpha", group.ns.label);
		assertEquals("projects", group.ns.parent.label);
		assertEquals(List.of("projects:alpha:notes", "projects:alpha:notes_old"),
				group.edits.stream().map(NOP::resource).collect(Collectors.toList()));
	}

	@Test
	void secondRunStopsAtAPageAlreadyWritten() {
		// out already holds the pages from parseWiki, so running into it again is expected to
		// throw.
		assertThrows(RuntimeException.class, () -> DokuWikiParser.main(new String[] { meta, accessLog, out }));
	}

	@Test
	void oldParserWritesEveryChangedPage() throws Exception {
		// A separate directory, so the old parser's files are counted apart from the five in out.
		String old = Files.createDirectory(tmp.resolve("old")).toString();
		eu.renlevik.l3s.experiments.dokuwiki.olddontusethis.DokuWikiParser.main(new String[] { meta, accessLog, old });
		// One file more than the new parser writes into out.
		assertEquals(6, new File(old).list().length);
		Page notes = page(old, "projects:alpha:notes_old");
		assertEquals("Notes of notes_old", notes.current.title);
		assertEquals(1400400100L, notes.edits.get(0).timestamp());
		assertEquals("Welcome", page(old, "start").current.title);
		syntaxPageKeepsTheFollowingKeys(page(old, "wiki:syntax"));
	}

	@Test
	void importerFillsTheTables() throws Exception {
		String in = tmp.resolve("import").toString();
		// Works on a copy, because out is shared and the extra empty.dat would change the file
		// count asserted in another test.
		FileUtils.copyDirectory(new File(out), new File(in));
		// a file holding the null marker instead of a page is passed over
		FileUtility.serialize(null, in + File.separator + "empty.dat");
		// create rewrites the settings before DataImporter runs, so the importer writes into the
		// fresh renlevik_test database.
		try (Connection c = TestDb.create("dokuwiki.sql")) {
			DataImporter.main(new String[] { in });

			assertEquals(List.of("projects|null", "projects:alpha|projects", "wiki|null"), rows(c,
					"SELECT n.label, p.label FROM dokuwiki_namespace n LEFT JOIN dokuwiki_namespace p ON n.parent_id = p.id ORDER BY n.label"));
			assertEquals(List.of("projects:alpha|Alpha plan|2014-05-17 04:13:20|Carol|Plan of project alpha.|alice|E"),
					rows(c, "SELECT n.label, current_title, current_date_created, current_creator, current_desc_abstract,"
							+ " current_lastchange_user, current_lastchange_type FROM dokuwiki_page p"
							+ " JOIN dokuwiki_namespace n ON p.namespace_id = n.id WHERE uri = 'projects:alpha:plan'"));
			// A page outside any namespace is stored with namespace_id -1 rather than NULL.
			assertEquals(List.of("-1"), rows(c, "SELECT namespace_id FROM dokuwiki_page WHERE uri = 'start'"));
			// TOC rows of all pages: two headings of start and one of projects:alpha:plan.
			assertEquals(List.of("welcome|1", "getting_started|2", "milestones|1"), rows(c, "SELECT hid, level FROM dokuwiki_toc"));
			assertEquals(List.of("alice|Alice Admin", "bob|Bob Builder"), rows(c,
					"SELECT contributor, contribute FROM dokuwiki_contributor c JOIN dokuwiki_page p ON c.page_id = p.id"
							+ " WHERE uri = 'start' ORDER BY contributor"));
			assertEquals(List.of("start|projects:start", "start|wiki:syntax"),
					rows(c, "SELECT `from`, `to` FROM dokuwiki_links WHERE `from` = 'start' ORDER BY `to`"));
			// The access-log views have no type letter and are stored with '\0'; the edits keep C
			// and E. Second timestamps come back as database datetimes.
			assertEquals(List.of("2014-05-13 16:53:20|alice|C", "2014-05-14 16:53:20|bob|E", "2014-09-10 12:15:00|alice|\0",
					"2014-09-10 18:30:00|bob|\0"), rows(c, "SELECT timestamp, user, type FROM dokuwiki_nop n"
							+ " JOIN dokuwiki_page p ON n.page_id = p.id WHERE uri = 'start' ORDER BY timestamp"));
		}
	}

	@Test
	void userAnalysisCountsActionsPerDay() throws Exception {
		String tsv = tmp.resolve("users.tsv").toString();
		UserAnalysis.main(new String[] { out, tsv });
		List<String> lines = Files.readAllLines(Paths.get(tsv));
		// Sorted, since the test does not rely on the order the analysis writes users and days.
		lines.sort(null);
		// Each line holds user, day as yyyyMMdd, and the number of that user's actions on that
		// day.
		assertEquals(Arrays.asList("alice\t20140513\t1", "alice\t20140514\t1", "alice\t20140518\t2", "alice\t20140910\t1",
				"bob\t20140514\t1", "bob\t20140518\t2", "bob\t20140910\t1", "bob\t20140911\t1", "carol\t20140516\t1",
				"carol\t20140517\t1"), lines);
	}
}
