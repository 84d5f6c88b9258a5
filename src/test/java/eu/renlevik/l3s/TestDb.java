/*
 * Prepares a MySQL-protocol test database on the local host and reads it back for assertions.
 * create copies the project's components settings into the working directory with the schema
 * renamed to renlevik_test. It then drops and rebuilds that database from the named schema files
 * and returns a connection to it. rows flattens a query result into strings. create must run
 * before code under test reads conf/components.properties, since it rewrites that file.
 */
package eu.renlevik.l3s;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

/**
 * Points conf/components.properties of the tests' working directory at a fresh MariaDB database
 * renlevik_test, laid out by the project's own schema files.
 */
public class TestDb {

	public static final String DB = "renlevik_test";

	public static Path project(String path) {
		// Resolves against the basedir system property, so fixture paths point into the project
		// whatever the working directory is.
		return Paths.get(System.getProperty("basedir"), path);
	}

	public static Connection create(String... schemas) throws Exception {
		String conf = new String(Files.readAllBytes(project("conf/components.properties")), StandardCharsets.UTF_8);
		Files.createDirectories(Paths.get("conf"));
		// Only the exact text "schema=renlevik" is replaced, and the copy goes into the working
		// directory's conf, not into the project.
		Files.write(Paths.get("conf/components.properties"),
				conf.replace("schema=renlevik", "schema=" + DB).getBytes(StandardCharsets.UTF_8));

		// No catalog in the URL, because the database is dropped and recreated next.
		Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "root", "");
		try (Statement s = c.createStatement()) {
			s.execute("DROP DATABASE IF EXISTS " + DB);
			for (String schema : schemas) {
				String sql = new String(Files.readAllBytes(project("conf/" + schema)), StandardCharsets.UTF_8);
				// Splitting on ';' leaves a blank piece after the last statement, which the
				// isBlank check skips.
				for (String statement : sql.replace("renlevik", DB).split(";")) {
					if (!statement.isBlank()) {
						s.execute(statement);
					}
				}
			}
		}
		// Selects the new database so callers' queries need no schema prefix.
		c.setCatalog(DB);
		return c;
	}

	/** The rows of a query, each as its columns joined by '|' */
	public static List<String> rows(Connection c, String sql) throws SQLException {
		List<String> rows = new ArrayList<>();
		try (Statement s = c.createStatement(); ResultSet r = s.executeQuery(sql)) {
			while (r.next()) {
				StringJoiner row = new StringJoiner("|");
				for (int i = 1; i <= r.getMetaData().getColumnCount(); i++) {
					// String.valueOf turns SQL NULL into "null", as in "projects|null" below.
					row.add(String.valueOf(r.getString(i)));
				}
				rows.add(row.toString());
			}
		}
		return rows;
	}
}
