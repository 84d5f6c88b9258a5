/*
 * Replacement written for this project from its callers: the published javatools database
 * package lacks the members used here, so this small version is the one the project builds on.
 */
package javatools.database;

import java.sql.DriverManager;
import java.sql.SQLException;

/** A PostgreSQL database, through the PostgreSQL JDBC driver */
public class PostgresDatabase extends Database {

    public PostgresDatabase(String user, String password, String database, String host, String port)
            throws SQLException {
        connection = DriverManager.getConnection(String.format("jdbc:postgresql://%s:%s/%s", host, port, database),
                user, password);
        description = "Postgres database for " + user + " at " + host + ":" + port + ", database " + database;
    }
}
