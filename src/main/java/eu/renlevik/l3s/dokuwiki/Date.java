/*
 * Plain serializable holder of three long values: created, modified and valid.
 */
package eu.renlevik.l3s.dokuwiki;

import java.io.Serializable;

public class Date implements Serializable {

    public long created;
    public long modified;
    public long valid;
}
