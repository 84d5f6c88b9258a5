/*
 * Replacement written for this project from its callers: the published javatools database
 * package lacks the members used here, so this small version is the one the project builds on.
 */
package javatools.database;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the rows of a ResultSet, each turned into a T by a ResultWrapper. The ResultSet and its
 * statement are closed after the last row.
 */
public class ResultIterator<T> implements Iterator<T> {

    public interface ResultWrapper<T> {

        T wrap(ResultSet r) throws Exception;
    }

    /** Gives each row's columns as strings */
    public static final ResultWrapper<String[]> StringsWrapper = new ResultWrapper<String[]>() {
        @Override
        public String[] wrap(ResultSet r) throws Exception {
            String[] row = new String[r.getMetaData().getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                row[i] = r.getString(i + 1);
            }
            return row;
        }
    };

    private ResultSet resultSet;
    private ResultWrapper<T> wrapper;
    private Boolean hasRow;

    public ResultIterator(ResultSet resultSet, ResultWrapper<T> wrapper) {
        this.resultSet = resultSet;
        this.wrapper = wrapper;
    }

    @Override
    public boolean hasNext() {
        if (hasRow == null) {
            try {
                hasRow = resultSet.next();
                if (!hasRow) {
                    resultSet.getStatement().close();
                }
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
        return hasRow;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        hasRow = null;
        try {
            return wrapper.wrap(resultSet);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
