/*
 * Reads joined relation rows from a database as string arrays. The constructor connects through
 * the default properties file, open builds and runs the query, hasNext fetches one row and asks
 * the checker about it, and readNext returns that row. Unlike the file readers, a rejected row
 * ends iteration instead of being skipped. open must run before hasNext, because iter is set only
 * there.
 */
package eu.renlevik.l3s.io;

import java.io.IOException;
import java.sql.SQLException;

import javatools.database.Database;
import javatools.database.ResultIterator;

import tuan.io.DataChecker;
import tuan.io.DataReader;

@Deprecated
public class TypedRDFReader implements DataReader<String[]> {

    /**
     * The inner joins keep only metadata rows whose subject and object both appear as a subid in
     * pimo_resids_typed.
     */
    private static final String SELECT_PREFIX = "SELECT B.subid, B.objid, A.relation, C.subid, C.objid "
            + "FROM pimo_metadata A JOIN pimo_resids_typed B ON A.subid = B.subid "
            + "JOIN pimo_resids_typed C ON A.objid = C.subid ";

    /**
     * Filters on table A, so it matches a resource id as either subject or object.
     */
    public static final String SINGLE_RESOURCE_CONDITION = " A.subid = '%s' OR A.objid = '%s'";

    private Database db;
    private String condition;
    private ResultIterator<String[]> iter;
    private String[] tuples;

    public TypedRDFReader() throws IOException {
        this(null);
    }

    public TypedRDFReader(String param) throws IOException {
        try {
            this.db = DataFactory.connectDB();
        } catch (Exception e) {
            // Connection failures surface as IOException with the original cause attached.
            throw new IOException(e);
        }
        this.condition = param;
    }

    @Override
    public void open() throws IOException {
        // Escaping doubles single quotes, so an id o'k becomes o''k and stays inside the literal.
        String safe = condition != null ? escapeLiteral(condition) : null;
        // A null condition selects every joined row.
        String query = condition != null ? SELECT_PREFIX + " WHERE " + String.format(SINGLE_RESOURCE_CONDITION, safe, safe) : SELECT_PREFIX;
        System.out.println(query);

        try {
            this.iter = db.query(query, ResultIterator.StringsWrapper);
        } catch (SQLException e) {
            e.printStackTrace();
            throw new IOException(e);
        }
    }

    // escapes a value for use inside a single-quoted SQL literal
    private static String escapeLiteral(String value) {
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    @Override
    public void close() throws IOException {
        db.close();
    }

    @Override
    public boolean hasNext(DataChecker checker) throws IOException {
        if (!iter.hasNext()) {
            return false;
        }
        tuples = iter.next();
        return checker.visit(tuples, this);
    }

    @Override
    public String[] readNext(String[] c) throws IOException {
        // The argument is ignored; the row last fetched by hasNext is returned.
        return tuples;
    }

}
