/*
 * Builds connections from configuration values: a relational Database from a properties file,
 * readers over RDF and log data, and MapDB-backed staging areas. Each family of methods is a chain
 * of overloads that fills in defaults and ends in one method that switches on a Protocol or
 * LogFormat value. Any combination with no case in those switches returns null, so callers must
 * check the result. SQLRDF also obtains its database connection through connectDB.
 */
package eu.renlevik.l3s.io;

import eu.renlevik.l3s.model.log.NOP;
import eu.renlevik.l3s.parser.DokuWikiLogParser;
import eu.renlevik.l3s.parser.LogParser;
import eu.renlevik.l3s.parser.PIMOLogParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.Properties;

import javatools.database.Database;
import javatools.database.MySQLDatabase;
import javatools.database.OracleDatabase;
import javatools.database.PostgresDatabase;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.openrdf.model.Model;

import tuan.io.DataReader;

public class DataFactory {

    /**
     * Log layouts a parser can be requested for; SQUID has no case in getLogParser and so yields
     * null.
     */
    public static enum LogFormat {
        PIMO, DOKU_WIKI, SQUID
    }
    ;

    private static String PROPERTY_FILE = "config.properties";

    private static final String DEFAULT_MYSQL_CONN_PROP = "conf/components.properties";

    private static final String MYSQL_SERVER = "mysql";
    private static final String ORACLE_SERVER = "oracle";
    private static final String POSTGRES_SERVER = "postgres";

    public static final String LOCAL_STAGING_AREA = "files/staging.dat";
    /**
     * Account used when none is given; MapDbSA uses it as the map name inside the file, so every
     * default connection shares one collection.
     */
    public static final String DEFAULT_STAGING_ID = "pimo:1327593979868:1";
    
    public static final Protocol SA_PROTOCOL = Protocol.MAPDB;

    /**
     * Maps a format to its shared parser instance; an unmatched value returns null, and
     * connectLogStore passes that null straight to LocalLogReader.
     */
    public static LogParser getLogParser(LogFormat format) {
        switch (format) {
            case PIMO:
                return PIMOLogParser.instance();
            case DOKU_WIKI:
                return DokuWikiLogParser.instance();
        }

        return null;
    }

    public static Database connectDB() throws Exception {
        return connectDB(DEFAULT_MYSQL_CONN_PROP);
    }

    /**
     * Reads the forgettor.fishshop.db settings from dbFile and builds the matching Database. If
     * loading throws IOException, for instance because the file is missing, the same keys are read
     * from PROPERTY_FILE through Commons Configuration, and a failure there propagates. The type
     * is compared case-insensitively, so MySQL and mysql both select the MySQL driver.
     */
    public static Database connectDB(String dbFile) throws Exception {
        String database = null, dbms = null, host = null,
                user = null, port = null, pwd = null, charset = null, collate = null;
        InputStream inputStream = null;
        try {
            Properties prop = new Properties();
            inputStream = new FileInputStream(dbFile);
            prop.load(inputStream);

            database = prop.getProperty("forgettor.fishshop.db.schema");
            dbms = prop.getProperty("forgettor.fishshop.db.type");
            host = prop.getProperty("forgettor.fishshop.db.hostname");
            user = prop.getProperty("forgettor.fishshop.db.username");
            port = prop.getProperty("forgettor.fishshop.db.port");
            pwd = prop.getProperty("forgettor.fishshop.db.password");
            collate = prop.getProperty("forgettor.fishshop.db.collation");
            // Charset is read only for MySQL, whose constructor is the only one below that takes
            // it; other types leave it null.
            if (dbms.equalsIgnoreCase(MYSQL_SERVER)) {
                charset = prop.getProperty("forgettor.fishshop.db.charset");
            }

        } catch (IOException ioe) {
            ioe.printStackTrace();
            System.out.println("error loading " + dbFile + ". Try using Apache Configuration to load");
            Configuration conf = new PropertiesConfiguration(PROPERTY_FILE);
            database = conf.getString("forgettor.fishshop.db.schema");
            dbms = conf.getString("forgettor.fishshop.db.type");
            host = conf.getString("forgettor.fishshop.db.hostname");
            user = conf.getString("forgettor.fishshop.db.username");
            port = conf.getString("forgettor.fishshop.db.port");
            pwd = conf.getString("forgettor.fishshop.db.password");
            collate = conf.getString("forgettor.fishshop.db.collation");
            if (dbms.equalsIgnoreCase(MYSQL_SERVER)) {
                charset = conf.getString("forgettor.fishshop.db.charset");
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        Database fin;
        if (dbms.equalsIgnoreCase(MYSQL_SERVER)) {
            fin = new MySQLDatabase(user, pwd, database, host, port, charset, collate);
        } else if (dbms.equalsIgnoreCase(ORACLE_SERVER)) {
            fin = new OracleDatabase(user, pwd, host, port, database);
        } else if (dbms.equalsIgnoreCase(POSTGRES_SERVER)) {
            fin = new PostgresDatabase(user, pwd, database, host, port);
        } else {
            // any other value is taken as the class name of a custom Database implementation
            Class cl = Class.forName(dbms);
            // The class must have a public constructor of six Strings, which receives user,
            // password, schema, host, port and collation in that order.
            Constructor cons = cl.getConstructor(String.class, String.class, String.class, String.class, String.class, String.class);
            fin = (Database) cons.newInstance(user, pwd, database, host, port, collate);
        }

        return fin;
    }

    /**
     * OS_CSV gives a reader over a local file; MySQL passes param to SQLRDF as the resource to
     * filter on; other protocols return null.
     */
    public static DataReader<Model> connectRDFStore(String param, Protocol protocol) throws IOException {
        switch (protocol) {
            case OS_CSV:
                return new LocalRDFReader(param);
            case MySQL:
                return new SQLRDF(param);
        }
        return null;
    }

    public static DataReader<Model> connectRDFStore(String uri) throws IOException {
        return new LocalRDFReader(uri);
    }

    /**
     * Only OS_CSV is handled, giving a line-by-line file reader that uses the parser for format;
     * other protocols return null.
     */
    public static DataReader<NOP> connectLogStore(String uri, Protocol protocol, LogFormat format) throws IOException {
        switch (protocol) {
            case OS_CSV:
                return new LocalLogReader(uri, getLogParser(format));
        }
        return null;
    }

    public static DataReader<NOP> connectLogStore(String uri) throws IOException {
        return new LocalLogReader(uri, getLogParser(LogFormat.PIMO));
    }

    /**
     * Creates a store under the default account in a new file named by the current time; for
     * example, epoch 1000 gives files/staging_1000.dat with a slash separator.
     */
    public static StagingArea newSA() throws IOException {
        return connectSA(DEFAULT_STAGING_ID, genSAfile(System.currentTimeMillis()), SA_PROTOCOL);
    }
    
    public static StagingArea connectSA() throws IOException {
        return connectSA(DEFAULT_STAGING_ID, SA_PROTOCOL);
    }

    public static StagingArea connectSA(String account) throws IOException {
        return connectSA(account, SA_PROTOCOL);
    }

    public static StagingArea connectSA(String account, String fileUri) throws IOException {
        return connectSA(account, fileUri, SA_PROTOCOL);
    }

    public static StagingArea connectSA(String account, Protocol protocol) throws IOException {
        return connectSA(account, LOCAL_STAGING_AREA, protocol);
    }

    /**
     * All connectSA overloads end here, with defaults filled in as needed. Only MAPDB builds a
     * staging area, opening or creating the account's map in fileUri; other protocols return null.
     */
    public static StagingArea connectSA(String account, String fileUri, Protocol protocol) throws IOException {
        switch (protocol) {
            case MAPDB:
                return new MapDbSA(fileUri, account);
        }
        return null;
    }

    private static String genSAfile(long epoch) {
        return "files" + File.separator + "staging_" + epoch + ".dat";
    }

    public static DataReader<String[]> connectMySQLAndGetTypedRDFFacts(String param) throws IOException {
        return new TypedRDFReader(param);
    }

}
