package eu.renlevik.l3s.model.policy;

import java.io.Serializable;

/**
 * The person a PersonPreference belongs to.
 */
public class Person implements Serializable {
}
