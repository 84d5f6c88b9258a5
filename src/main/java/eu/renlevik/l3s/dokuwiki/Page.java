package eu.renlevik.l3s.dokuwiki;

import eu.renlevik.l3s.model.log.NOP;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable record of one wiki page: its path, namespace and uri, current and persistent
 * MetaData, and lists of edit and view NOP events. The constructor creates empty metadata objects
 * and lists, so these start out non-null.
 */
public class Page implements Serializable {

    public MetaData current;
    public MetaData persistent;

    public String path;
    public Namespace ns;

    public String uri;

    public List<NOP> edits;
    public List<NOP> views;
    
    public Page() {
        current = new MetaData();
        persistent = new MetaData();
        edits = new ArrayList<>();
        views = new ArrayList<>();
    }
}
