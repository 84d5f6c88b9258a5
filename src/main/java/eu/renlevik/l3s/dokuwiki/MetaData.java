/*
 * Serializable group of page metadata that combines a Relation, Date, LastChange and Description
 * with creator, user, title and a string-to-string contributor map; every field starts null.
 */
package eu.renlevik.l3s.dokuwiki;

import java.io.Serializable;
import java.util.Map;

public class MetaData implements Serializable {

    public Relation rel;
    public Date date;
    public String creator;
    public String user;
    public LastChange lastChange;
    public Map<String,String> contributor;
    public String title;
    public Description description;
}
