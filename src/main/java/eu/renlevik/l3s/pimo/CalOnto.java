/*
 * Defines a calendar vocabulary as static class and property constants and, on the first call to
 * model(), builds an in-memory RDF graph that describes them. The graph is built in four passes:
 * each class is typed as an rdfs:Class, the direct rdfs:subClassOf links are added, each property
 * is typed as an rdf:Property, and then the owl:inverseOf pairs are added. The constants are
 * static and shared by every instance, while each instance caches its own graph after the first
 * build. version(), name() and namespace() return per-instance values, and toString() combines two
 * of them.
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

public class CalOnto implements Ontology {
	private String name = "cal";
	private String prefix = "pimo:cal";
	/**
	 * The prefix and the name of this namespace are both "pimo:cal". The resource URIs below add
	 * "#" and a local name, as in "pimo:cal#Alarm", while name() returns the shorter "cal".
	 */
	private Namespace ns = new NamespaceImpl(prefix, prefix);
	private long versionId = 1378298015504l;

	/**
	 * Each constant is built once when the class loads, so every instance's graph refers to the
	 * same objects. A constant added here appears in the graph only if model() also adds
	 * statements for it.
	 */
	public static final PIMOClass ALARM = new PIMOClass("pimo:cal#Alarm");
	public static final PIMOClass EVENTRECURRENCE = new PIMOClass("pimo:cal#EventRecurrence");
	public static final PIMOClass DAVRESOURCE = new PIMOClass("pimo:cal#DavResource");
	public static final PIMOClass TIMEINMILLIS = new PIMOClass("pimo:cal#TimeInMillis");
	public static final PIMOClass CALRESOURCE = new PIMOClass("pimo:cal#CalResource");
	public static final PIMOClass TIME = new PIMOClass("pimo:cal#Time");
	public static final PIMOClass EVENTRECURRENCERULE = new PIMOClass("pimo:cal#EventRecurrenceRule");
	public static final PIMOClass RAWDAVPARAMETERS = new PIMOClass("pimo:cal#RawDavParameters");

	/**
	 * Twenty-nine property constants follow, and ten inverse pairs account for twenty of them. The
	 * other nine, such as millis, freq and count, get only a type statement.
	 */
	public static final PIMOProperty hasParameter = new PIMOProperty("pimo:cal#hasParameter");
	public static final PIMOProperty isRawDavParametersOf = new PIMOProperty("pimo:cal#isRawDavParametersOf");
	public static final PIMOProperty isEndTimeOf = new PIMOProperty("pimo:cal#isEndTimeOf");
	public static final PIMOProperty isExRuleOf = new PIMOProperty("pimo:cal#isExRuleOf");
	public static final PIMOProperty millis = new PIMOProperty("pimo:cal#millis");
	public static final PIMOProperty endsAt = new PIMOProperty("pimo:cal#endsAt");
	public static final PIMOProperty isUntilOf = new PIMOProperty("pimo:cal#isUntilOf");
	public static final PIMOProperty hasExDate = new PIMOProperty("pimo:cal#hasExDate");
	public static final PIMOProperty hasExRule = new PIMOProperty("pimo:cal#hasExRule");
	public static final PIMOProperty hasRecurrence = new PIMOProperty("pimo:cal#hasRecurrence");
	public static final PIMOProperty hasRRule = new PIMOProperty("pimo:cal#hasRRule");
	public static final PIMOProperty hasRDate = new PIMOProperty("pimo:cal#hasRDate");
	public static final PIMOProperty isPureCalendarEvent = new PIMOProperty("pimo:cal#isPureCalendarEvent");
	public static final PIMOProperty isRRuleOf = new PIMOProperty("pimo:cal#isRRuleOf");
	public static final PIMOProperty isAllDayEvent = new PIMOProperty("pimo:cal#isAllDayEvent");
	public static final PIMOProperty isStartTimeOf = new PIMOProperty("pimo:cal#isStartTimeOf");
	public static final PIMOProperty alarmOffsetInMillis = new PIMOProperty("pimo:cal#alarmOffsetInMillis");
	public static final PIMOProperty startsAt = new PIMOProperty("pimo:cal#startsAt");
	public static final PIMOProperty isAlarmOf = new PIMOProperty("pimo:cal#isAlarmOf");
	public static final PIMOProperty hasRawDavParameters = new PIMOProperty("pimo:cal#hasRawDavParameters");
	public static final PIMOProperty interval = new PIMOProperty("pimo:cal#interval");
	public static final PIMOProperty isRecurrenceOf = new PIMOProperty("pimo:cal#isRecurrenceOf");
	public static final PIMOProperty lastsUntil = new PIMOProperty("pimo:cal#lastsUntil");
	public static final PIMOProperty freq = new PIMOProperty("pimo:cal#freq");
	public static final PIMOProperty isRDateOf = new PIMOProperty("pimo:cal#isRDateOf");
	public static final PIMOProperty hasAlarm = new PIMOProperty("pimo:cal#hasAlarm");
	public static final PIMOProperty by = new PIMOProperty("pimo:cal#by");
	public static final PIMOProperty count = new PIMOProperty("pimo:cal#count");
	public static final PIMOProperty isExDateOf = new PIMOProperty("pimo:cal#isExDateOf");
	/**
	 * Holds the graph built by model(). It is null until the first call and is reused after that.
	 */
	private Model model;

	@Override
	public Model model() {
		// The graph is created on the first call only, and later calls return the same object.
		// Statements a caller adds to it or removes from it are therefore seen by every later
		// caller of this instance.
		if (model == null) {
			// LinkedHashModel keeps statements in insertion order and treats them as a set. The
			// graph therefore lists classes, then subclass links, then property types, then
			// inverses, and a repeated statement is stored once.
			Model m = new LinkedHashModel();
			ValueFactory vf = ValueFactoryImpl.getInstance();			
			
			//classes:
			m.add(vf.createStatement(ALARM, RDF.TYPE, RDFS.CLASS));
			m.add(vf.createStatement(EVENTRECURRENCE, RDF.TYPE, RDFS.CLASS));
			m.add(vf.createStatement(DAVRESOURCE, RDF.TYPE, RDFS.CLASS));
			m.add(vf.createStatement(TIMEINMILLIS, RDF.TYPE, RDFS.CLASS));
			m.add(vf.createStatement(CALRESOURCE, RDF.TYPE, RDFS.CLASS));
			m.add(vf.createStatement(TIME, RDF.TYPE, RDFS.CLASS));
			m.add(vf.createStatement(EVENTRECURRENCERULE, RDF.TYPE, RDFS.CLASS));
			m.add(vf.createStatement(RAWDAVPARAMETERS, RDF.TYPE, RDFS.CLASS));
						
			//generalization:
			m.add(vf.createStatement(EVENTRECURRENCE, RDFS.SUBCLASSOF, CALRESOURCE));
			// Only direct links are stated. EventRecurrence and EventRecurrenceRule sit under
			// CalResource, which sits under DavResource, but no statement links EventRecurrence
			// straight to DavResource, so reaching it takes a two-step path or inference. Alarm,
			// DavResource and Time get no superclass here.
			m.add(vf.createStatement(TIMEINMILLIS, RDFS.SUBCLASSOF, TIME));
			m.add(vf.createStatement(CALRESOURCE, RDFS.SUBCLASSOF, DAVRESOURCE));
			m.add(vf.createStatement(EVENTRECURRENCERULE, RDFS.SUBCLASSOF, CALRESOURCE));
			m.add(vf.createStatement(RAWDAVPARAMETERS, RDFS.SUBCLASSOF, DAVRESOURCE));
			
			//define properties:
			m.add(vf.createStatement(hasParameter, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(isRawDavParametersOf, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(isEndTimeOf, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(isExRuleOf, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(millis, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(endsAt, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(isUntilOf, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(hasExDate, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(hasExRule, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(hasRecurrence, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(hasRRule, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(hasRDate, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(isPureCalendarEvent, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(isRRuleOf, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(isAllDayEvent, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(isStartTimeOf, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(alarmOffsetInMillis, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(startsAt, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(isAlarmOf, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(hasRawDavParameters, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(interval, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(isRecurrenceOf, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(lastsUntil, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(freq, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(isRDateOf, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(hasAlarm, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(by, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(count, RDF.TYPE, RDF.PROPERTY));
			m.add(vf.createStatement(isExDateOf, RDF.TYPE, RDF.PROPERTY));
			
			//inverseOf:
			m.add(vf.createStatement(hasRawDavParameters, OWL.INVERSEOF, isRawDavParametersOf));
			// The pairs do not all point the same way. endsAt, hasExRule, lastsUntil, startsAt and
			// hasAlarm are subjects, like hasRawDavParameters, whereas isExDateOf, isRecurrenceOf,
			// isRRuleOf and isRDateOf are subjects with their has-forms as objects. A lookup that
			// matches only one position of owl:inverseOf will miss some pairs.
			m.add(vf.createStatement(endsAt, OWL.INVERSEOF, isEndTimeOf));
			m.add(vf.createStatement(hasExRule, OWL.INVERSEOF, isExRuleOf));
			m.add(vf.createStatement(lastsUntil, OWL.INVERSEOF, isUntilOf));
			m.add(vf.createStatement(isExDateOf, OWL.INVERSEOF, hasExDate));
			m.add(vf.createStatement(isRecurrenceOf, OWL.INVERSEOF, hasRecurrence));
			m.add(vf.createStatement(isRRuleOf, OWL.INVERSEOF, hasRRule));
			m.add(vf.createStatement(isRDateOf, OWL.INVERSEOF, hasRDate));
			m.add(vf.createStatement(startsAt, OWL.INVERSEOF, isStartTimeOf));
			m.add(vf.createStatement(hasAlarm, OWL.INVERSEOF, isAlarmOf));
			
			// The field is assigned only after every statement has been added, so once it is
			// non-null it holds the whole graph built above.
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
		// With the values above this yields "cal[1378298015504]".
		return name+"["+versionId+"]";
	}

	@Override
	public Namespace namespace() {
		return ns;
	}
}
