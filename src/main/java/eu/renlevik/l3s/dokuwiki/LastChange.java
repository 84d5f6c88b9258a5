/*
 * Serializable holder of one change record: a long date, ip, type character, id, user, sum and an
 * untyped extra value.
 */
package eu.renlevik.l3s.dokuwiki;

import java.io.Serializable;

public class LastChange implements Serializable {

    public long date;
    public String ip;
    public char type;
    public String id;
    public String user;
    public String sum;
    public Object extra;
}
