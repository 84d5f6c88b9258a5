/*
 * Replacement written for this project from its callers: the published javatools database
 * package lacks the members used here, so this small version is the one the project builds on.
 */
package javatools.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;

/**
 * A database connection. Values always go into the SQL as parameters of prepared statements.
 */
public abstract class Database {

    protected Connection connection;

    protected String description;

    /** SQL type for each java.sql.Types code */
    public Map<Integer, SQLType> type2SQL = new HashMap<Integer, SQLType>();

    /** SQL type for each Java class */
    public Map<Class<?>, SQLType> java2SQL = new HashMap<Class<?>, SQLType>();

    private PreparedStatement prepare(String sql, String[] params) throws SQLException {
        PreparedStatement stmt = connection.prepareStatement(sql);
        for (int i = 0; params != null && i < params.length; i++) {
            stmt.setString(i + 1, params[i]);
        }
        return stmt;
    }

    public int executeUpdate(String sql, String[] params) throws SQLException {
        try (PreparedStatement stmt = prepare(sql, params)) {
            return stmt.executeUpdate();
        }
    }

    public int queryIntValue(String sql) throws SQLException {
        return queryIntValue(sql, null);
    }

    /**
     * The first column of the first row, or -1 when there is no row.
     */
    public int queryIntValue(String sql, String[] params) throws SQLException {
        try (PreparedStatement stmt = prepare(sql, params); ResultSet r = stmt.executeQuery()) {
            return r.next() ? r.getInt(1) : -1;
        }
    }

    public <T> ResultIterator<T> query(String sql, ResultIterator.ResultWrapper<T> wrapper) throws SQLException {
        return new ResultIterator<T>(prepare(sql, null).executeQuery(), wrapper);
    }

    public Inserter newInserter(String table, Column[] columns) throws SQLException {
        return new Inserter(table, columns);
    }

    public void close() {
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Inserts rows into one table in batches: a row is queued, and the batch is written when it is
     * full or on flush.
     */
    public class Inserter {

        private Column[] columns;
        private PreparedStatement stmt;
        private int queued = 0;
        private int batchSize = 1;

        public Inserter(String table, Column[] columns) throws SQLException {
            this.columns = columns;
            StringJoiner names = new StringJoiner(", ");
            StringJoiner marks = new StringJoiner(", ");
            for (Column c : columns) {
                names.add(c.name);
                marks.add("?");
            }
            stmt = connection.prepareStatement("INSERT INTO " + table + " (" + names + ") VALUES (" + marks + ")");
        }

        public void setBatchSize(int size) {
            batchSize = size;
        }

        public void insert(Object[] row) throws SQLException {
            for (int i = 0; i < columns.length; i++) {
                Object v = row[i];
                if (v == null) {
                    stmt.setNull(i + 1, columns[i].type.typeCode);
                } else if (v instanceof Character) {
                    stmt.setString(i + 1, v.toString());
                } else {
                    stmt.setObject(i + 1, v);
                }
            }
            stmt.addBatch();
            if (++queued >= batchSize) {
                flush();
            }
        }

        public void flush() throws SQLException {
            if (queued > 0) {
                stmt.executeBatch();
                queued = 0;
            }
        }
    }
}
