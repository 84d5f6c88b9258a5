/*
 * Common contract for turning one raw log string into a NOP event.
 */
package eu.renlevik.l3s.parser;

import eu.renlevik.l3s.model.log.NOP;

public interface LogParser {
	
	NOP parse(String rawLog);

}
