/*
 * Replacement written for this project from its callers: the published javatools database
 * package lacks the members used here, so this small version is the one the project builds on.
 */
package javatools.database;

import java.sql.DriverManager;
import java.sql.SQLException;

/** An Oracle database, through the Oracle thin driver; database is the service name */
public class OracleDatabase extends Database {

    public OracleDatabase(String user, String password, String host, String port, String database)
            throws SQLException {
        connection = DriverManager.getConnection(String.format("jdbc:oracle:thin:@//%s:%s/%s", host, port, database),
                user, password);
        description = "Oracle database for " + user + " at " + host + ":" + port + ", database " + database;
    }
}
