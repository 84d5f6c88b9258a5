/*
 * Replacement written for this project from its callers: the published javatools database
 * package lacks the members used here, so this small version is the one the project builds on.
 */
package javatools.database;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/** A MySQL or MariaDB database, through the MySQL JDBC driver */
public class MySQLDatabase extends Database {

    /**
     * Charset and collation are those of the connection; null leaves the server's.
     */
    public MySQLDatabase(String user, String password, String database, String host, String port,
            String charset, String collate) throws SQLException {
        Properties props = new Properties();
        props.setProperty("user", user);
        props.setProperty("password", password);
        if (charset != null) {
            props.setProperty("characterEncoding", charset);
        }
        if (collate != null) {
            props.setProperty("connectionCollation", collate);
        }
        connection = DriverManager.getConnection(String.format("jdbc:mysql://%s:%s/%s", host, port, database), props);
        description = "MySQL database for " + user + " at " + host + ":" + port + ", database " + database;
    }
}
