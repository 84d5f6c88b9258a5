/*
 * Parses one DokuWiki log line into a DokuWikiNOP with a single regex, and returns null when
 * nothing matches; the address and any text after the first tab are stored as extras. One shared
 * instance is reached through instance().
 */
package eu.renlevik.l3s.parser;

import eu.renlevik.l3s.dokuwiki.DokuWikiNOP;
import eu.renlevik.l3s.model.log.NOP;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DokuWikiLogParser implements LogParser {

	/**
	 * Groups: 1 timestamp digits, 2 dotted address, 3 optional type letter, 4 resource,
	 * 5 alphanumeric user, 6 rest of line.
	 */
	private final static Pattern pattern = Pattern.compile("(\\d+)\\s*(\\d+\\.+\\d+\\.+\\d+\\.+\\d+)\\s*([A-Za-z]?)\\s*(\\S*)\\s*([a-zA-Z0-9]*)\\s*(.*)"); 
	
	private DokuWikiLogParser() {}
	
	private static final DokuWikiLogParser ins = new DokuWikiLogParser();  
	
	public static DokuWikiLogParser instance() { return ins; }
	
	public NOP parse(final String rawLog) {
		final Matcher m = pattern.matcher(rawLog);
		if(m.find()) {	
			// The digits are parsed as an int and then widened, so a digit run above 2147483647
			// throws NumberFormatException.
			final long t = Integer.parseInt(m.group(1));
			final char type = m.group(3).isEmpty() ? '\0' : m.group(3).charAt(0);
			final String resourceUri = m.group(4);
			final String user = m.group(5);
			final String description = m.group(6);
			DokuWikiNOP e = new DokuWikiNOP(t, resourceUri, user, description, type);
			e.addExtra("ip", m.group(2));
			
			// text after the first tab is kept as extra text
			int i = description.indexOf('\t');
			// For example, a description of edit, a tab, then note gives the description "edit"
			// and the extra_text "note".
			if (i > 0) {
				String extraTxt = description.substring(i + 1);
				e.addExtra("extra_text", extraTxt);
				e.setDescription(description.substring(0, i).trim());
			} else {
				e.setDescription(description.trim());
			}
			return e;
		}
		return null;
	}
}
