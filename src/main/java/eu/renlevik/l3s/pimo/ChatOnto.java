/*
 * Defines a chat vocabulary of eight properties and two classes: a message class placed under
 * ThingOnto.MESSAGE and a room class placed under ThingOnto.COLLECTION. It builds their RDF graph
 * on the first model() call and caches it per instance. Containment is expressed by a property
 * pair that specializes ThingOnto's containsThing and isContainedIn and is declared mutually
 * inverse.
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

public class ChatOnto implements Ontology {
	/**
	 * The name is "Chat" with a capital C, unlike "cal" and "card", while the prefix and the
	 * namespace name are both "pimo:chat". A case-sensitive comparison against "chat" will not
	 * match name().
	 */
	private String name = "Chat";
	private String prefix = "pimo:chat";
	private Namespace ns = new NamespaceImpl(prefix, prefix);
	private long versionId = 1378297954705l;

	public static final PIMOClass CHATMESSAGE = new PIMOClass("pimo:chat#ChatMessage");
	public static final PIMOClass CHATROOM = new PIMOClass("pimo:chat#ChatRoom");

	/**
	 * Four of these, messagePlainText, lastChatMessage, firstChatMessage and wasSentAtMillis, get
	 * only a type statement. The other four take part in sub-property or inverse links.
	 */
	public static final PIMOProperty messagePlainText = new PIMOProperty("pimo:chat#messagePlainText");
	public static final PIMOProperty nextChatMessage = new PIMOProperty("pimo:chat#nextChatMessage");
	public static final PIMOProperty previousChatMessage = new PIMOProperty("pimo:chat#previousChatMessage");
	public static final PIMOProperty containsChatMessage = new PIMOProperty("pimo:chat#containsChatMessage");
	public static final PIMOProperty lastChatMessage = new PIMOProperty("pimo:chat#lastChatMessage");
	public static final PIMOProperty wasHeardIn = new PIMOProperty("pimo:chat#wasHeardIn");
	public static final PIMOProperty firstChatMessage = new PIMOProperty("pimo:chat#firstChatMessage");
	public static final PIMOProperty wasSentAtMillis = new PIMOProperty("pimo:chat#wasSentAtMillis");
	
	private Model model;

	@Override
	public Model model() {
		// Built once and then returned by reference on every later call.
		if (model == null) {
			Model m = new LinkedHashModel();
			ValueFactory vf = ValueFactoryImpl.getInstance();			
			
			//classes:
			m.add(vf.createStatement(CHATMESSAGE, RDF.TYPE, RDFS.CLASS));
			m.add(vf.createStatement(CHATROOM, RDF.TYPE, RDFS.CLASS));
			
			//generalizations:
			m.add(vf.createStatement(CHATMESSAGE, RDFS.SUBCLASSOF, ThingOnto.MESSAGE));
			m.add(vf.createStatement(CHATROOM, RDFS.SUBCLASSOF, ThingOnto.COLLECTION));
			
			//define properties:
			m.add(vf.createStatement(messagePlainText, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(nextChatMessage, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(previousChatMessage, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(containsChatMessage, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(lastChatMessage, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(wasHeardIn, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(firstChatMessage, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(wasSentAtMillis, RDF.TYPE, RDF.PROPERTY));
			
			//sub property of relations:
			m.add(vf.createStatement(containsChatMessage, RDFS.SUBPROPERTYOF, ThingOnto.containsThing));
			// As in the card ontology, the chat property is the subject and the ThingOnto property
			// is the object.
			m.add(vf.createStatement(wasHeardIn, RDFS.SUBPROPERTYOF, ThingOnto.isContainedIn));
			
			//inverseOf:
			m.add(vf.createStatement(previousChatMessage, OWL.INVERSEOF, nextChatMessage));
			// Together with the sub-property links above, this makes x wasHeardIn y hold exactly
			// when y containsChatMessage x under owl:inverseOf. Each side also specializes the
			// matching ThingOnto containment property.
			m.add(vf.createStatement(wasHeardIn, OWL.INVERSEOF, containsChatMessage));
			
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
		// With the values above this yields "Chat[1378297954705]".
		return name+"["+versionId+"]";
	}

	@Override
	public Namespace namespace() {
		return ns;
	}
}
