/*
 * Holds one logged event (time, user, resource, description, a one-letter type and key/value
 * extras) behind the NOP interface. It also holds audit fields (action, object type, occurrence
 * and application) that are set through bean setters. The NOP accessors derive missing values from
 * these audit fields: description() builds and stores a summary, type() maps the action to a type
 * letter, and extra() fills an empty list. Set the audit fields before the first call to those
 * accessors, because each result is written back into the object.
 */
package eu.renlevik.l3s.pimo;

import eu.renlevik.l3s.model.StringsPair;
import eu.renlevik.l3s.model.log.NOP;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class PIMONOP implements NOP {
	
	/**
	 * comes in milliseconds since epoch
	 */
	private long timestamp;
	private String userUri;
	private String conceptUri;
	private String desc;
	
	private String action;
	private String actionObjectType;
	private String occurenceUri;
	private String application;
	
	/**
	 * The no-arg constructor leaves this as the char default of zero until setType or type()
	 * assigns it.
	 */
	private char type;
	/**
	 * The no-arg constructor leaves this null, the five-argument constructor makes an empty list,
	 * and the six-argument constructor keeps the caller's list reference, which addExtra later
	 * appends to.
	 */
	private List<StringsPair> extra;
	

	public PIMONOP() { }
	
	public PIMONOP(long t, String user, String r, String desc, char type, List<StringsPair> extra)
	{
		timestamp = t;
		this.userUri = user;
		this.conceptUri = r;
		this.desc = desc;
		this.type=type;
		this.extra = extra;
	}
	
	public PIMONOP(long t, String user, String r, String desc, char type)
	{
		timestamp = t;
		this.userUri = user;
		this.conceptUri = r;
		this.desc = desc;
		this.type=type;
		extra = new ArrayList<StringsPair>();
	}

	@Override
	public long timestamp() {
		return timestamp;
	}

	@Override
	public String resource() {
		return conceptUri;
	}

	@Override
	public String user() {
		return userUri;
	}

	@Override
	public String description() {
		// The summary is built only when desc is null, and the result is stored. Later changes to
		// action or occurrence therefore don't show unless desc is reset to null. Any null field
		// appears as the text null.
		if (desc == null)
		{
			desc = "("+dtf.print(timestamp)+": "+userUri+", "+action+", "+occurenceUri+")";
		}
		return desc;
	}
	
	@Override
	public char type() {
		convert();
		return type;
	}
	
	private void convert() {
		
		// mapping audit action to NOP type
		if (action == null) {
			return;
		}
		switch (action) {
		// Only "access" is mapped, to 'A'. Any other action keeps the type already set, and an
		// "access" action overrides setType on each type() call.
		case "access":
			type = 'A';
			break;
		default:
			break;
		}
	}
	
	@Override
	public List<StringsPair> extra() {
		
		// A non-empty list, including one passed to a constructor or to setExtra, is returned
		// untouched. The three audit pairs are therefore added once, and only to an empty list.
		// Null values are added as pairs too.
		if (extra == null || extra.size() == 0)
		{
			addExtra("actionObjectType", actionObjectType);
			addExtra("application", application);
			addExtra("occurence", occurenceUri);
		}
		return extra;
	}

	@Override
	public void setTimestamp(long t) {
		this.timestamp = t;
	}

	@Override
	public void setResource(String r) {
		this.conceptUri = r;
		
	}

	@Override
	public void setUser(String u) {
		this.userUri = u;
	}

	@Override
	public void setDescription(String d) {
		this.desc = d;
		
	}
	

	/**
	 * setUserUri and setUser write the same field, as do setConceptUri and setResource, and
	 * setDesc and setDescription.
	 */
	public String getUserUri() {
		return userUri;
	}

	public void setUserUri(String userUri) {
		this.userUri = userUri;
	}

	public String getConceptUri() {
		return conceptUri;
	}

	public void setConceptUri(String conceptUri) {
		this.conceptUri = conceptUri;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getActionObjectType() {
		return actionObjectType;
	}

	public void setActionObjectType(String actionObjectType) {
		this.actionObjectType = actionObjectType;
	}

	public String getOccurenceUri() {
		return occurenceUri;
	}

	public void setOccurenceUri(String occurenceUri) {
		this.occurenceUri = occurenceUri;
	}

	public String getApplication() {
		return application;
	}

	public void setApplication(String application) {
		this.application = application;
	}

	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * Returns the raw field, without the action mapping that type() applies.
	 */
	public char getType() {
		return type;
	}

	/**
	 * Returns the raw list, which may be null, without the audit-field filling done by extra().
	 */
	public List<StringsPair> getExtra() {
		return extra;
	}

	/**
	 * No zone is set, so timestamps are printed in Joda's default time zone.
	 */
	private static final DateTimeFormatter dtf = DateTimeFormat
			.forPattern("YYYY-MM-dd HH:mm:ss");

	@Override
	public void setType(char t) {
		type = t;
		
	}

	@Override
	public void addExtra(String key, String value) {
		if (extra == null)
		{
			extra = new ArrayList<StringsPair>();
		}
		extra.add(new StringsPair(key, value));		
	}

	@Override
	public void setExtra(List<StringsPair> e) {
		extra = e;
	}
	
}
