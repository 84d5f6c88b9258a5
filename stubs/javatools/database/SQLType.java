/*
 * Replacement written for this project from its callers: the published javatools database
 * package lacks the members used here, so this small version is the one the project builds on.
 */
package javatools.database;

import java.sql.Types;

/**
 * An SQL type: its java.sql.Types code and, where it has one, its length.
 */
public class SQLType {

    protected int typeCode;
    protected int scale;

    protected SQLType() {
    }

    protected SQLType(int typeCode, int scale) {
        this.typeCode = typeCode;
        this.scale = scale;
    }

    public static SQLType ansivarchar = new SQLType(Types.VARCHAR, 255);
    public static SQLType ansiinteger = new SQLType(Types.INTEGER, 0);
    public static SQLType ansitimestamp = new SQLType(Types.TIMESTAMP, 0);
    public static SQLType ansichar = new SQLType(Types.CHAR, 1);
    public static SQLType ansiblob = new ANSIblob();
    public static SQLType ansifloat = new SQLType(Types.REAL, 0);

    /** BLOB, length in bytes */
    public static class ANSIblob extends SQLType {

        public ANSIblob(int size) {
            super(Types.BLOB, size);
        }

        public ANSIblob() {
            this(0);
        }
    }
}
