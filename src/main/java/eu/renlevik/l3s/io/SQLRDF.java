/*
 * Reads RDF statements from the pimo_metadata table, turning each row's subid, relation and objid
 * into subject, predicate and object. If a condition resource is set, the query is limited to rows
 * where it appears as subject or object. After open runs the query, each hasNext fetches one row
 * and asks the checker about it, and readNext adds that row's statement to the caller's Model.
 */
package eu.renlevik.l3s.io;

import eu.renlevik.l3s.model.rdf.FITResourceImpl;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

import javatools.database.Database;
import javatools.database.ResultIterator;

import org.openrdf.model.Model;
import org.openrdf.model.Resource;
import org.openrdf.model.Statement;
import org.openrdf.model.URI;
import org.openrdf.model.Value;
import org.openrdf.model.impl.URIImpl;

import tuan.io.DataChecker;
import tuan.io.DataReader;

public class SQLRDF implements DataReader<Model>, DataChecker<Statement, Model> {

    private static final String SELECT_PREFIX = "SELECT subid, relation, objid FROM pimo_metadata ";
    public static final String SINGLE_RESOURCE_CONDITION = " subid = '%s' OR objid = '%s'";

    private Database db;
    private String condition;
    private ResultIterator<Statement> iter;
    Statement tmp;

    public SQLRDF() throws IOException {
        this(null);
    }

    /**
     * Connects through DataFactory.connectDB with its default properties file and wraps any
     * failure as an IOException.
     */
    public SQLRDF(String condition) throws IOException {
        try {
            this.db = DataFactory.connectDB();
        } catch (Exception e) {
            throw new IOException(e);
        }
        this.condition = condition;
    }

    @Override
    public void open() throws IOException {
        String safe = condition != null ? escapeLiteral(condition) : null;
        // For example, the condition a'b gives WHERE subid = 'a''b' OR objid = 'a''b', while a
        // null condition selects the whole table.
        String query = condition != null ? SELECT_PREFIX + " WHERE " + String.format(SINGLE_RESOURCE_CONDITION, safe, safe) : SELECT_PREFIX;

        try {
            this.iter = db.<Statement>query(query, StatementWrapper.singleton);
        } catch (SQLException e) {
            throw new IOException(e);
        }
    }

    // escapes a value for use inside a single-quoted SQL literal
    private static String escapeLiteral(String value) {
        // Doubles backslashes and single quotes, so a\b'c becomes a\\b''c.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    @Override
    public void close() throws IOException {
        db.close();
    }

    @Override
    public boolean hasNext(DataChecker checker) throws IOException {
        // Each call consumes one row, even when the checker rejects it, so a rejected statement
        // cannot be read afterwards.
        if (!iter.hasNext()) {
            return false;
        }
        tmp = iter.next();
        return checker.visit(tmp, this);
    }

    @Override
    public Model readNext(Model m) throws IOException {
        // Adds the statement fetched by the last hasNext to m and returns the same Model.
        m.add(tmp);
        return m;
    }

    @Override
    public boolean visit(Statement stmt, DataReader<Model> dr) {
        return true;
    }

    private static class StatementWrapper implements ResultIterator.ResultWrapper<Statement> {

        private static final StatementWrapper singleton = new StatementWrapper();

        @Override
        public Statement wrap(ResultSet r) throws Exception {
            // Columns are read by position, matching the subid, relation, objid order of
            // SELECT_PREFIX.
            final String subject = r.getString(1),
                    predicate = r.getString(2),
                    object = r.getString(3);

            // Objects always become resources rather than literals, each getter builds a new
            // instance on every call, and the context is always null.
            return new Statement() {
                @Override
                public Resource getSubject() {
                    return new FITResourceImpl(subject);
                }

                @Override
                public URI getPredicate() {
                    return new URIImpl(predicate);
                }

                @Override
                public Value getObject() {
                    return new FITResourceImpl(object);
                }

                @Override
                public Resource getContext() {
                    return null;
                }
            };
        }
    }

    private static final String makeUpQueryForOneResource(String res) {
        return String.format(SINGLE_RESOURCE_CONDITION, res, res);
    }
    // test

    public static void main(String[] args) {
        System.out.println(makeUpQueryForOneResource("hello"));
    }
}
