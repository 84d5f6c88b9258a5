/*
 * Serializable holder that pairs an abstract string with an array of table-of-contents entries.
 */
package eu.renlevik.l3s.dokuwiki;

import java.io.Serializable;

public class Description implements Serializable {

    public String abst;
    public TableOfContent[] toc;
}
