package eu.renlevik.l3s.model.log;

import eu.renlevik.l3s.model.StringsPair;

import java.io.Serializable;
import java.util.List;

/**
 * One logged action of a user on a resource. Being Serializable, implementations need serializable
 * fields.
 */
public interface NOP extends Serializable {

    long timestamp(); //timestamp

    String resource();//resource id

    String user();     //user id

    String description();

    char type();

    List<StringsPair> extra(); //any additional information, e.g. key-value pairs for social activity

    void setTimestamp(long ts); //timestamp

    void setResource(String uri); //resource id

    void setUser(String user); //user id

    void setDescription(String desc);

    void setType(char t);

    /**
     * Shown implementations create the list on first use when extra is null.
     */
    void addExtra(String key, String value);
    
    void setExtra(List<StringsPair> extra);


}
