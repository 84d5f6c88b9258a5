package eu.renlevik.l3s.model.rdf;

import java.util.Collection;

import org.openrdf.model.Literal;
import org.openrdf.model.Model;
import org.openrdf.model.Value;

/**
 * Value type for a context that exposes its time literals, tests for a time literal given as a
 * String, Value or Literal, and an RDF Model.
 */
public interface FITContext extends Value {

    Collection<Literal> time();

    boolean hasTimeLiteral(String t);

    boolean hasTimeLiteral(Value t);

    boolean hasTimeLiteral(Literal t);

    Model model();

}
