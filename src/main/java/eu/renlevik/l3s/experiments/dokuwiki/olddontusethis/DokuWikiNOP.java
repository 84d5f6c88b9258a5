package eu.renlevik.l3s.experiments.dokuwiki.olddontusethis;

import eu.renlevik.l3s.model.StringsPair;
import eu.renlevik.l3s.model.log.NOP;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable NOP implementation that keeps a timestamp, resource URI, user, description, type
 * character and a key-value list in plain fields, each read and replaced through getter and setter
 * pairs. Its one constructor takes every value. addExtra appends one pair and first creates the
 * list when it is null.
 */
public class DokuWikiNOP implements NOP {

    private long timestamp;
    private String resourceUri;
    private String user;
    private String description;
    private List<StringsPair> extra;
    private char type;

    /**
     * Stores the extra list itself, not a copy, so addExtra also changes the caller's list. Null
     * is accepted, since addExtra creates a list when needed.
     */
    public DokuWikiNOP(long timestamp, String resourceUri, String user, String description, List<StringsPair> extra,
            char type) {
        this.timestamp = timestamp;
        this.resourceUri = resourceUri;
        this.user = user;
        this.description = description;
        this.extra = extra;
        this.type = type;

    }

    @Override
    public long timestamp() {
        return timestamp;
    }

    @Override
    public String resource() {
        return resourceUri;
    }

    @Override
    public String user() {
        return user;
    }

    @Override
    public String description() {
        return description;
    }

    @Override
    public char type(){
        return type;
    }
    
    /**
     * Returns the stored list itself, which is null if null was passed in and nothing has been
     * added since.
     */
    @Override
    public List<StringsPair> extra() {
        return extra;
    }

    @Override
    public void setTimestamp(long t) {
        timestamp = t;
    }

    @Override
    public void setResource(String r) {
        resourceUri = r;
    }

    @Override
    public void setUser(String u) {
        user = u;
    }

    @Override
    public void setDescription(String d) {
        description = d;
    }

    @Override
    public void setType(char t) {
        type = t;
    }

    @Override
    public void addExtra(String key, String value) {
        // Covers a null list given to the constructor or to setExtra.
        if (extra == null) {
            extra = new ArrayList<>();
        }
        extra.add(new StringsPair(key, value));
    }

    @Override
    public void setExtra(List<StringsPair> e) {
        extra = e;
    }
}
