package eu.renlevik.l3s.model.policy;

import java.io.Serializable;

/**
 * Serializable bean that pairs a Person with a ruleset string through getters and setters.
 */
public class PersonPreference implements Serializable {
    /**
     * Fixed, so deserialization checks this value instead of one computed from the class shape.
     */
    private static final long serialVersionUID = 4L;
    private Person person;
    private String ruleset;

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public String getRuleset() {
        return ruleset;
    }

    public void setRuleset(String ruleset) {
        this.ruleset = ruleset;
    }
}
