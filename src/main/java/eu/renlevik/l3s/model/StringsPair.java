package eu.renlevik.l3s.model;

import java.io.Serializable;

/**
 * A key and a value, e.g. the extras of a log entry.
 */
public class StringsPair implements Serializable {

    public String key;
    public String value;

    public StringsPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
