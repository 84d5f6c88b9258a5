package eu.renlevik.l3s.dokuwiki;

import java.io.Serializable;

/**
 * Serializable table-of-contents entry with a level, hid, title and type.
 */
public class TableOfContent implements Serializable {

    public int level;
    public String hid;
    public String title;
    public String type;
}
