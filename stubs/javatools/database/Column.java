/*
 * Replacement written for this project from its callers: the published javatools database
 * package lacks the members used here, so this small version is the one the project builds on.
 */
package javatools.database;

/**
 * A column of an insert: its name as written in the SQL, and its type.
 */
public class Column {

    protected String name;
    protected SQLType type;

    public Column(String name, SQLType type) {
        this.name = name;
        this.type = type;
    }
}
