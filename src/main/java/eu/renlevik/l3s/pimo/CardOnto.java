/*
 * Defines a card vocabulary of three classes and fifteen properties as static constants, and
 * builds their RDF graph on the first model() call, caching it per instance. Unlike the calendar
 * graph, this one links to other vocabularies. All three classes are made direct subclasses of
 * CoreOnto.ADDRESS, and six properties are declared sub-properties of ThingOnto.isAddressOf or
 * ThingOnto.hasAddress. Those outside constants are read only when model() runs, not when this
 * class loads.
 */
package eu.renlevik.l3s.pimo;

import eu.renlevik.l3s.model.rdf.Ontology;

import org.openrdf.model.Model;
import org.openrdf.model.Namespace;
import org.openrdf.model.ValueFactory;
import org.openrdf.model.impl.LinkedHashModel;
import org.openrdf.model.impl.NamespaceImpl;
import org.openrdf.model.impl.ValueFactoryImpl;
import org.openrdf.model.vocabulary.OWL;
import org.openrdf.model.vocabulary.RDF;
import org.openrdf.model.vocabulary.RDFS;

public class CardOnto implements Ontology {
	private String name = "card";
	private String prefix = "pimo:card";
	/**
	 * The prefix and the name of this namespace are both "pimo:card", while name() returns "card".
	 */
	private Namespace ns = new NamespaceImpl(prefix, prefix);
	private long versionId = 1378298032903l;

	public static final PIMOClass MESSENGERADDRESS = new PIMOClass("pimo:card#MessengerAddress");
	public static final PIMOClass POSTALADDRESS = new PIMOClass("pimo:card#PostalAddress");
	public static final PIMOClass PHONENUMBER = new PIMOClass("pimo:card#PhoneNumber");

	/**
	 * Six of these properties form three has/is-Of pairs. Each pair is declared inverse, and each
	 * member is a sub-property of the matching ThingOnto address property. The other nine, such as
	 * streetAddress, postalCode and inCountry, get only a type statement.
	 */
	public static final PIMOProperty isMessengerAddressOf = new PIMOProperty("pimo:card#isMessengerAddressOf");
	public static final PIMOProperty isPhoneNumberOf = new PIMOProperty("pimo:card#isPhoneNumberOf");
	public static final PIMOProperty streetAddress = new PIMOProperty("pimo:card#streetAddress");
	public static final PIMOProperty hasMessengerAddress = new PIMOProperty("pimo:card#hasMessengerAddress");
	public static final PIMOProperty phoneNumber = new PIMOProperty("pimo:card#phoneNumber");
	public static final PIMOProperty hasPhoneNumber = new PIMOProperty("pimo:card#hasPhoneNumber");
	public static final PIMOProperty postalCode = new PIMOProperty("pimo:card#postalCode");
	public static final PIMOProperty messengerAddress = new PIMOProperty("pimo:card#messengerAddress");
	public static final PIMOProperty title = new PIMOProperty("pimo:card#title");
	public static final PIMOProperty isPostalAddressOf = new PIMOProperty("pimo:card#isPostalAddressOf");
	public static final PIMOProperty inCity = new PIMOProperty("pimo:card#inCity");
	public static final PIMOProperty addressType = new PIMOProperty("pimo:card#addressType");
	public static final PIMOProperty hasPostalAddress = new PIMOProperty("pimo:card#hasPostalAddress");
	public static final PIMOProperty messenger = new PIMOProperty("pimo:card#messenger");
	public static final PIMOProperty inCountry = new PIMOProperty("pimo:card#inCountry");
	/**
	 * Null until model() first runs, then holds the cached graph.
	 */
	private Model model;

	@Override
	public Model model() {
		// The first call builds and stores the graph. Later calls return the same mutable object,
		// so changes a caller makes persist for this instance.
		if (model == null) {
			Model m = new LinkedHashModel();
			ValueFactory vf = ValueFactoryImpl.getInstance();			
			
			//classes:
			m.add(vf.createStatement(MESSENGERADDRESS, RDF.TYPE, RDFS.CLASS));
			m.add(vf.createStatement(POSTALADDRESS, RDF.TYPE, RDFS.CLASS));
			m.add(vf.createStatement(PHONENUMBER, RDF.TYPE, RDFS.CLASS));
			
			//generalizations:
			m.add(vf.createStatement(MESSENGERADDRESS, RDFS.SUBCLASSOF, CoreOnto.ADDRESS));
			// All three classes share one direct superclass. A lookup of CoreOnto.ADDRESS
			// subclasses in this graph therefore finds MESSENGERADDRESS, POSTALADDRESS and
			// PHONENUMBER.
			m.add(vf.createStatement(POSTALADDRESS, RDFS.SUBCLASSOF, CoreOnto.ADDRESS));
			m.add(vf.createStatement(PHONENUMBER, RDFS.SUBCLASSOF, CoreOnto.ADDRESS));
			
			//define properties:
			m.add(vf.createStatement(isMessengerAddressOf, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(isPhoneNumberOf, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(streetAddress, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(hasMessengerAddress, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(phoneNumber, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(hasPhoneNumber, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(postalCode, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(messengerAddress, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(title, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(isPostalAddressOf, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(inCity, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(addressType, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(hasPostalAddress, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(messenger, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(inCountry, RDF.TYPE, RDF.PROPERTY));
			
			//subPropertyOf relations			
			m.add(vf.createStatement(isMessengerAddressOf, RDFS.SUBPROPERTYOF, ThingOnto.isAddressOf));
			// In each of these statements the card property is the subject and the ThingOnto
			// property it specializes is the object. Queries over this model must match that layout.
			m.add(vf.createStatement(isPhoneNumberOf, RDFS.SUBPROPERTYOF, ThingOnto.isAddressOf));
			m.add(vf.createStatement(hasMessengerAddress, RDFS.SUBPROPERTYOF, ThingOnto.hasAddress));
			m.add(vf.createStatement(hasPhoneNumber, RDFS.SUBPROPERTYOF, ThingOnto.hasAddress));
			
			// The postal pair follows the same split: the is-Of side specializes
			// ThingOnto.isAddressOf and the has side specializes ThingOnto.hasAddress.
			m.add(vf.createStatement(isPostalAddressOf, RDFS.SUBPROPERTYOF, ThingOnto.isAddressOf));
			m.add(vf.createStatement(hasPostalAddress, RDFS.SUBPROPERTYOF, ThingOnto.hasAddress));
			
			//inverseOf
			m.add(vf.createStatement(hasMessengerAddress, OWL.INVERSEOF, isMessengerAddressOf));
			// Here every has-property is the subject and its is-Of partner the object, so a lookup
			// from the has side finds all three pairs.
			m.add(vf.createStatement(hasPhoneNumber, OWL.INVERSEOF, isPhoneNumberOf));
			m.add(vf.createStatement(hasPostalAddress, OWL.INVERSEOF, isPostalAddressOf));
			
			// Assigned only after all statements are in place.
			model = m;
		}
		return model;
	}

	@Override
	public long version() {
		return versionId;
	}

	@Override
	public String name() {
		return name;
	}
	
	@Override
	public String toString() {
		// With the values above this yields "card[1378298032903]".
		return name+"["+versionId+"]";
	}

	@Override
	public Namespace namespace() {
		return ns;
	}
}
