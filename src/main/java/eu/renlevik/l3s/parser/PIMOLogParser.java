/*
 * Deserialises a raw log line as JSON into a PIMONOP with Gson, through one shared instance; for
 * malformed JSON, Gson throws JsonSyntaxException instead of returning a value.
 */
package eu.renlevik.l3s.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import eu.renlevik.l3s.pimo.PIMONOP;

public class PIMOLogParser implements LogParser {
	
	private PIMOLogParser() {}
	
	private static final PIMOLogParser ins = new PIMOLogParser();  
	
	public static PIMOLogParser instance() { return ins; }

	private Gson gson = new GsonBuilder().create();
	
	public PIMONOP parse(String rawLog) {
		return gson.fromJson(rawLog, PIMONOP.class);
	}
}
