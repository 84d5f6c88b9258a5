package eu.renlevik.l3s.model.rdf;

import org.openrdf.model.Model;
import org.openrdf.model.Namespace;

/**
 * Describes an ontology by name, openrdf namespace, model and numeric version, along with three
 * string constants.
 */
public interface Ontology {

    static final String CLASS = "class";
    static final String PROPERTY = "prop";
    static final String INSTANCE = "instance";

    String name();

    Namespace namespace();

    Model model();

    long version();
}
