/*
 * Checks DataFactory.connectDB against four settings in turn. These are the MySQL-protocol
 * settings from TestDb, PostgreSQL on port 5432, a Derby network server on a free port, and Oracle
 * with no server listening. conf/components.properties is rewritten before each connect, since
 * connectDB and SQLRDF both read it. For each reachable database, readsPimoMetadata writes rows
 * through the returned Database and reads them back with connectRDFStore.
 */
package eu.renlevik.l3s.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.renlevik.l3s.TestDb;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.SQLException;
import java.util.List;

import javatools.database.Database;

import org.apache.derby.drda.NetworkServerControl;
import org.junit.jupiter.api.Test;
import org.openrdf.model.Model;
import org.openrdf.model.impl.LinkedHashModel;

/**
 * connectDB on settings of each type, with SQLRDF reading pimo_metadata through the same settings.
 */
class ConnectDbTest {

	static final String CREATE = "CREATE TABLE pimo_metadata (subid VARCHAR(255), relation VARCHAR(255), objid VARCHAR(255))";

	/** Lays conf/components.properties, which connectDB() and SQLRDF read */
	static void settings(String type, String host, int port, String schema, String user, String password) throws Exception {
		// Overwrites the whole file, so no keys from TestDb.create or an earlier call remain.
		Files.write(Paths.get("conf/components.properties"), List.of("forgettor.fishshop.db.type=" + type,
				"forgettor.fishshop.db.hostname=" + host, "forgettor.fishshop.db.port=" + port,
				"forgettor.fishshop.db.schema=" + schema, "forgettor.fishshop.db.username=" + user,
				"forgettor.fishshop.db.password=" + password));
	}

	static int freePort() throws Exception {
		// Port 0 lets the system pick an unused port; the socket is closed on return so Derby can
		// bind it.
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/** Writes a few rows through the Database and reads them back through SQLRDF */
	static void readsPimoMetadata(Database db) throws Exception {
		String insert = "INSERT INTO pimo_metadata (subid, relation, objid) VALUES (?, ?, ?)";
		db.executeUpdate(insert, new String[] { "pimo:a", "pimo:thing#knows", "pimo:b" });
		// The quote in "it's" checks that bound parameters and the SQLRDF query both carry it
		// unchanged.
		db.executeUpdate(insert, new String[] { "it's", "pimo:thing#knows", "pimo:a" });
		db.executeUpdate(insert, new String[] { "pimo:b", "pimo:thing#knows", "pimo:c" });
		assertEquals(1, db.queryIntValue("SELECT COUNT(*) FROM pimo_metadata WHERE subid = ?", new String[] { "it's" }));
		// Closed first; the SQLRDF reader opens its own connection from the same settings.
		db.close();

		Model m = new LinkedHashModel();
		// Only triples with pimo:a as subject or object are read, so "pimo:b knows pimo:c" is
		// absent.
		DataFactoryTest.readAll(DataFactory.connectRDFStore("pimo:a", Protocol.MySQL), m);
		assertEquals("it's pimo:thing#knows pimo:a, pimo:a pimo:thing#knows pimo:b", DataFactoryTest.triples(m));
	}

	@Test
	void connectsToEachTypeOfDatabase() throws Exception {
		// Only the settings and the pimo.sql tables are needed, so the connection is closed at
		// once.
		TestDb.create("pimo.sql").close();
		readsPimoMetadata(DataFactory.connectDB());

		settings("postgres", "127.0.0.1", 5432, "postgres", "postgres", "");
		Database pg = DataFactory.connectDB();
		// Dropped first so a rerun starts with an empty table.
		pg.executeUpdate("DROP TABLE IF EXISTS pimo_metadata", null);
		pg.executeUpdate(CREATE, null);
		readsPimoMetadata(pg);

		int port = freePort();
		NetworkServerControl derby = new NetworkServerControl(InetAddress.getLoopbackAddress(), port);
		derby.start(null);
		try {
			// Pings until the server answers, at most 101 tries 100 ms apart, about ten seconds,
			// then rethrows the last failure.
			for (int i = 0;; i++) {
				try {
					derby.ping();
					break;
				} catch (Exception e) {
					if (i == 100) {
						throw e;
					}
					Thread.sleep(100);
				}
			}
			// The type is given as a class name, and the schema is a Derby in-memory database
			// created on first connect.
			settings("javatools.database.DerbyDatabase", "127.0.0.1", port, "memory:pimo;create=true", "app", "app");
			Database db = DataFactory.connectDB();
			db.executeUpdate(CREATE, null);
			readsPimoMetadata(db);
		} finally {
			derby.shutdown();
		}

		// no Oracle server runs here: the thin driver is reached and reports the refused connection
		settings("oracle", "127.0.0.1", freePort(), "FREEPDB1", "pimo", "pimo");
		SQLException e = assertThrows(SQLException.class, DataFactory::connectDB);
		assertTrue(e.getMessage().contains("ORA-12541"), e.getMessage());
	}
}
