/*
 * Mutable implementation of NOP that keeps a timestamp, resource URI, user, description, type
 * character and a list of key-value pairs in plain fields, each read and replaced through the
 * interface's getter and setter pairs. The three constructors differ only in how the extra list
 * and the type start out. addExtra appends one pair and first creates the list when it is null.
 */
package eu.renlevik.l3s.dokuwiki;

import eu.renlevik.l3s.model.StringsPair;
import eu.renlevik.l3s.model.log.NOP;

import java.util.ArrayList;
import java.util.List;

public class DokuWikiNOP implements NOP {

    private long timestamp;
    private String resourceUri;
    private String user;
    private String description;
    private List<StringsPair> extra;
    private char type;

    /**
     * Keeps the given extra list itself rather than a copy, so later addExtra calls append to the
     * caller's list. Null is accepted, because addExtra creates a list on demand.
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

    /**
     * Starts with a fresh empty list, so extra() does not return null for objects built this way
     * unless setExtra later stores null.
     */
    public DokuWikiNOP(long timestamp, String resourceUri, String user, String description, char type) {
        this.timestamp = timestamp;
        this.resourceUri = resourceUri;
        this.user = user;
        this.description = description;
        extra = new ArrayList<>();
        this.type = type;

    }

    /**
     * Leaves type unset, so type() returns the char zero value until setType is called.
     */
    public DokuWikiNOP(long timestamp, String resourceUri, String user, String description, List<StringsPair> extra) {
        this.timestamp = timestamp;
        this.resourceUri = resourceUri;
        this.user = user;
        this.description = description;
        this.extra = extra;
    }

    @Override
    public long timestamp() {
        return timestamp;
    }

    @Override
    public void setTimestamp(long ts) {
        timestamp = ts;
    }

    @Override
    public String resource() {
        return resourceUri;
    }

    @Override
    public void setResource(String uri) {
        resourceUri = uri;
    }

    @Override
    public String user() {
        return user;
    }

    @Override
    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public String description() {
        return description;
    }

    @Override
    public void setDescription(String desc) {
        description = desc;
    }

    @Override
    public char type(){
        return type;
    }
    
    @Override
    public void setType(char t){
        type = t;
    }
    
    /**
     * Returns the stored list, not a copy, so changes made through it show up in this object.
     */
    @Override
    public List<StringsPair> extra() {
        return extra;
    }

    @Override
    public void addExtra(String key, String value) {
        // Covers a null list passed to a constructor or to setExtra.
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
