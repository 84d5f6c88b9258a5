package javatools.database;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Types;

/** The Derby Database, accessed through its network client driver.
We will use the client-server connection. */
public class DerbyDatabase extends Database {
	
    /** Creates the connection for the database with the given arguments
     @param user, @param password: User name and Password
     @param database, @param host, @param port: Database name, host and port
     @param collate: a prefered collate, or null for none
     */
    public DerbyDatabase(String user,String password,
    		String database,String host,String port,String collate
    ) throws SQLException,InstantiationException,IllegalAccessException,ClassNotFoundException  {
        Driver d = (Driver)Class.forName("org.apache.derby.jdbc.ClientDriver").newInstance();
        DriverManager.registerDriver(d);
        if (host==null) host="localhost";
        if (database==null) database="typo3cmis";
        if (port==null) port="1527";
        // A given collate becomes a URL attribute, e.g. "X" gives ";collation=X".
        if (collate==null) collate="";
        else collate=";collation="+collate;
        // With all defaults except user and password, the URL is
        // jdbc:derby://localhost:1527/typo3cmis followed by the user and password attributes.
        String conn = String.format("jdbc:derby://%s:%s/%s;user=%s;password=%s%s",host,port,database,user,password,collate);
        this.connection = DriverManager.getConnection(conn);
        this.connection.setAutoCommit(true);
        this.description="Derby database for "+user+" at "+host+":"+port+", database "+database;
        // These replace the inherited mappings, so strings and VARCHAR use the Derby quoting
        // below.
        type2SQL.put(Types.REAL, SQLType.ansifloat);
        type2SQL.put(Types.BLOB, blob);
        type2SQL.put(Types.LONGVARBINARY, blob);
        java2SQL.put(String.class, ansivarcharbin);
        type2SQL.put(Types.VARCHAR, ansivarcharbin);
    }
    
    /**
     * False if the Derby client driver class cannot be loaded or instantiated.
     */
    public boolean jarAvailable() {
    	try {
			Class.forName("org.apache.derby.jdbc.ClientDriver").newInstance();
			return true;
		} catch (Exception e) {
			return false;
		}   	
    }

    /** Creates a SQL Database string value **/
    public String format(Object o) {
		// Doubles quotes, so it's becomes 'it''s'; Derby keeps backslashes as they are.
		String s=o.toString().replace("'","''");
		return "'"+s+"'";
	}
    /** Same as ANSIblob, with its own quoting of BLOB values */
    public static class Blob extends SQLType.ANSIblob {
    	/**Creates a new Blob type, length in bytes*/
    	public Blob(int size) {
			super(size);
		}
		public Blob() { super(); }
        public String toString() { return "BLOB"; }
		public String format(Object v) {
    		String s=v.toString().replace("'","''");
    		return "'"+s+"'";
    	}
    }
    /** Blob instance */
    public static Blob blob=new Blob();

    /** ANSI VARCHAR (length) definition; Derby compares VARCHAR values by their characters, as
     * BINARY does elsewhere. The escape is done a little different way from the ANSI definitions */
    public static class ANSIvarcharBin extends SQLType {
    	/**Creates a new ANSIvarcharBin type, max. length in characters*/
    	public ANSIvarcharBin(int size) {
    		typeCode=Types.VARCHAR;
    		scale=size;
    	}
    	public ANSIvarcharBin() { this(255); }
        public String format(Object v) {
    		String s=v.toString();
    		// Truncates to scale characters before doubling quotes, so the quoted text can be
    		// longer than scale. Backslashes are not doubled here.
    		if (s.length()>scale) s=s.substring(0,scale);
    		s=s.replace("'", "''");// quotes are doubled, as Derby expects
    		return "'"+s+"'";
    	}
        public String toString() { return "VARCHAR("+scale+")"; }
    }
    static public ANSIvarcharBin ansivarcharbin=new ANSIvarcharBin();
}
