/*
 * Converts a tree of wiki page metadata into one serialized Page file per page. parse walks
 * META_PATH recursively for files ending in .changes. For each one, parseResource finds the
 * sibling .meta file and skips the page if it is absent; otherwise it derives the page uri and
 * namespace from the path below META_PATH. It then fills the Page from the .meta file (parseMeta),
 * adds one edit per matching line of the .changes file (parseLogs) and writes the result under
 * OUTPUT_PATH (materialize). parseMeta reads `a:N:{`, `s:N:"..."` and `i:N;` tokens by hand
 * through static scanners that share one BufferedReader, so each read starts where the previous
 * one stopped. The three path fields are the only state shared between calls and must be set
 * before parse runs.
 */
package eu.renlevik.l3s.experiments.dokuwiki.olddontusethis;

import eu.renlevik.l3s.dokuwiki.Date;
import eu.renlevik.l3s.dokuwiki.Description;
import eu.renlevik.l3s.dokuwiki.LastChange;
import eu.renlevik.l3s.dokuwiki.Namespace;
import eu.renlevik.l3s.dokuwiki.Page;
import eu.renlevik.l3s.dokuwiki.Relation;
import eu.renlevik.l3s.dokuwiki.TableOfContent;
import eu.renlevik.l3s.model.StringsPair;
import eu.renlevik.l3s.model.log.NOP;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static eu.renlevik.l3s.parser.DokuWikiParser.skipValue;

import tuan.io.FileUtility;

public class DokuWikiParser {

	// An example for a Parser of DokuWiki.
	
	private static final Logger LOG = LoggerFactory.getLogger(DokuWikiParser.class);
		
	// Path to metadata of wikipages (exp: xyz.meta)
	public String META_PATH = "/path";

	// Path to access logs
	public String ACCESS_LOG_PATH = "/path";
	
	// Output path of parsed resources.
	private String OUTPUT_PATH = "/path/of/your/output/files";
	

	private Map<String, NOP> access;

	public void setAccessPath(String accessPath) {
		ACCESS_LOG_PATH = accessPath;
	}

	/**
	 * META_PATH must be spelled exactly like the absolute paths parse finds. parseResource cuts
	 * META_PATH.length()+1 characters off each found path. With META_PATH "/m/" and a file
	 * "/m/x.changes", that cut also drops the 'x'. A relative META_PATH is likewise too short,
	 * because getAbsolutePath is used for the file paths.
	 */
	public void setMetaPath(String in) {
		META_PATH = in;
	}

	public void setOutputPath(String out) {
		OUTPUT_PATH = out;
	}

	public static char goToNextChar(BufferedReader br) throws IOException {
		return (char) br.read();
	}

	/**
	 * Reads one character and, if it is ':', collects the characters up to the next ':' and parses
	 * them. For `:3:{` it returns 3 and leaves `{` unread. If the first character is not ':', the
	 * empty string reaches parseInt, which throws NumberFormatException.
	 */
	private static int getValue(BufferedReader br) throws IOException {
		int ch = br.read();
		StringBuilder num = new StringBuilder();
		if ((char) ch == ':') {
			int n = br.read();

			do {
				num.append((char) n);
				n = br.read();
			} while ((char) n != ':');
		}
		return Integer.parseInt(num.toString());
	}

	/**
	 * Same scan as getValue, but returns the collected text unparsed, or "" when the first
	 * character is not ':'. Callers read the type letter first and only parse this text when that
	 * letter is 's' or 'a'. For example, `s:0:""` yields "0".
	 */
	private static String getSafeValue(BufferedReader br) throws IOException {
		int ch = br.read();
		StringBuilder num = new StringBuilder();
		if ((char) ch == ':') {
			int n = br.read();

			do {
				num.append((char) n);
				n = br.read();
			} while ((char) n != ':');
		}
		return num.toString();
	}

	/**
	 * Scans forward to the next 's' directly followed by ':', reads the length digits up to the
	 * next ':', skips the one char after it (the opening quote) and then reads chars until that many
	 * UTF-8 bytes are read. For `s:7:"created";` it returns "created" and leaves `";` unread. At
	 * end of stream it closes the reader and returns null.
	 */
	private static String goToNextStr(BufferedReader br) throws IOException {
		for (int ch = br.read(); ch != -1; ch = br.read()) {
			if ((char) ch == 's') {
				if ((char) br.read() == ':') {
					StringBuilder num = new StringBuilder();
					int n = br.read();
					do {
						num.append((char) n);
						n = br.read();
					} while ((char) n != ':');
					int str_len = Integer.parseInt(num.toString());

					char[] str_char = new char[str_len];
					br.read();
					int n_chars = 0;
					for (int i = 0; i < str_len; n_chars++) {
						str_char[n_chars] = (char) br.read();
						// Counts the UTF-8 size of each char read, so the loop ends after str_len
						// bytes: below 0x80 counts one byte, below 0x800 two, and each surrogate
						// two (a pair makes four). All other chars count three. For `s:2:"é"` the
						// single char 0xE9 counts 2, and one char is returned.
						i += str_char[n_chars] < 0x80 ? 1 : str_char[n_chars] < 0x800 || Character.isSurrogate(str_char[n_chars]) ? 2 : 3;
					}
					return new String(str_char, 0, n_chars);
				}
			}
		}
		br.close();

		return null;
	}

	/**
	 * Scans forward to the next 'i' directly followed by ':' and parses the characters up to ';'
	 * as a long. For `i:1600000000;` it returns 1600000000 and consumes the ';'. At end of stream
	 * it closes the reader and returns 0.
	 */
	private static long goToNextInt(BufferedReader br) throws IOException {
		for (int ch = br.read(); ch != -1; ch = br.read()) {
			if ((char) ch == 'i') {
				if ((char) br.read() == ':') {
					StringBuilder num = new StringBuilder();
					int n = br.read();
					while ((char) n != ';') {
						num.append((char) n);
						n = br.read();
					}
					return Long.parseLong(num.toString());
				}
			}
		}

		br.close();

		return 0;
	}

	/**
	 * Scans forward to the next `a:` and returns the entry count written before the following ':'.
	 * For `a:3:{` it returns 3 and leaves `{` unread. At end of stream it closes the reader and
	 * returns 0.
	 */
	public static int goToNextArr(BufferedReader br) throws IOException {
		for (int ch = br.read(); ch != -1; ch = br.read()) {
			if ((char) ch == 'a') {
				if ((char) br.read() == ':') {
					StringBuilder num = new StringBuilder();
					int n = br.read();

					do {
						num.append((char) n);
						n = br.read();
					} while ((char) n != ':');

					return Integer.parseInt(num.toString());
				}
			}
		}

		br.close();

		return 0;
	}

	/**
	 * Fills page.current or page.persistent from a .meta file whose top level is an array keyed by
	 * "current" and "persistent". n_str always holds the key read ahead of its value. Each case
	 * consumes that value and then reads the next key, so the key sequence drives the whole parse.
	 */
	private void parseMeta(Page page, String metaFilePath) throws IOException {

		File file = new File(metaFilePath);
		FileReader fis = null;
		BufferedReader br = null;
		try {
			fis = new FileReader(file, StandardCharsets.UTF_8);
			br = new BufferedReader(fis);
			

			String n_str = null;
			char n_char = (char) br.read();
			int a_len = 0;

			// Only a file starting with 'a' is parsed; any other first character leaves the page
			// without metadata.
			if (n_char == 'a') {
				a_len = getValue(br);

				n_str = goToNextStr(br);
				
				for (int index = 0; index < a_len; index++) {

					// flag picks the target block: 0 writes into page.current and 1 into
					// page.persistent. The last key read inside one block is the next top-level
					// key, for example "persistent", so the next outer iteration picks it up
					// without further reading.
					if (n_str.equals("current") || n_str.equals("persistent")) {
						int flag = 0;
						if (n_str.equals("current")) {
							flag = 0;
						} else {
							flag = 1;
						}

						// The block's declared entry count bounds the inner loop below, one
						// iteration per metadata key.
						int a_length = goToNextArr(br);
						int tmpCnt = 0;
						
						n_str = goToNextStr(br);
						
						LOG.info("current / persistent length: " + a_length);
						for (int m = 0; m < a_length; m++) {
							LOG.info("<<" + n_str + ">>");

							// A null key means goToNextStr hit end of file and already closed the
							// reader. The page keeps whatever was filled so far.
							if (n_str == null) {
								return;
							}

							// Get metadata values based on .meta file's format.
							switch (n_str) {
							// Steps past the ';' that ends the key token, then reads the value's
							// type letter. An empty string or array (`s:0:`, `a:0:`) means no date.
							// An array is read for at most as many entries as it declares and stops
							// early at a key other than created/modified/valid, leaving that key in
							// n_str.
							case "date":
								do {
									n_char = goToNextChar(br);
								} while (n_char != ';');
								// The key token ends with `";`, which the loop above consumes, so
								// the next char is the value's type letter. getSafeValue then
								// reads its length or count. For `a:3:{` that gives as='a' and
								// valueStr "3", with `{` left for goToNextStr.
								char as = (char) br.read();
								String valueStr = getSafeValue(br);
								if (as == 's' || as == 'a') {
									int value = Integer.parseInt(valueStr);
									if (value == 0) {
										LOG.info("date is null");
										n_str = goToNextStr(br);
										break;
									} else if (as == 'a' && value != 0) {
										// Date is created only when missing, so a repeated date
										// key adds to the same object.
										if (flag == 0 && page.current.date == null)
											page.current.date = new Date();
										else if (flag == 1 && page.persistent.date == null)
											page.persistent.date = new Date();

										n_str = goToNextStr(br);

										tmpCnt = 0;
										while(tmpCnt < value) {
											// Only created, modified and valid belong to this
											// array. Any other key ends the inner loop and stays
											// in n_str, where the outer switch treats it as the
											// next metadata key.
											if (n_str == null || !(n_str.equals("created") || n_str.equals("modified") || n_str.equals("valid")))
												break;
											
											LOG.info("date:" + n_str);
											tmpCnt++;
											switch (n_str) {
											case "created":
												if (flag == 0) {
													page.current.date.created = goToNextInt(br);
												} else if (flag == 1)
													page.persistent.date.created = goToNextInt(br);
												n_str = goToNextStr(br);
												break;
											case "modified":
												if (flag == 0) {
													page.current.date.modified = goToNextInt(br);
												} else if (flag == 1)
													page.persistent.date.modified = goToNextInt(br);
												n_str = goToNextStr(br);
												break;
											case "valid":
												if (flag == 0)
													page.current.date.valid = goToNextInt(br);
												else if (flag == 1)
													page.persistent.date.valid = goToNextInt(br);
												n_str = goToNextStr(br);
												break;
											}
										}
									}
								} else {
									LOG.info("date is null");
									n_str = goToNextStr(br);
								}
								break;
							// A string value. The first goToNextStr takes the value and the second
							// takes the following key.
							case "creator":
								if (flag == 0)
									page.current.creator = goToNextStr(br);
								else if (flag == 1)
									page.persistent.creator = goToNextStr(br);
								n_str = goToNextStr(br);
								break;
							case "user":
								if (flag == 0)
									page.current.user = goToNextStr(br);

								else if (flag == 1)
									page.persistent.user = goToNextStr(br);
								n_str = goToNextStr(br);
								break;
							// Same layout as date. An empty value skips the entry, and an array is
							// read key by key into LastChange, stopping early at the first key
							// outside date, extra, id, ip, sum, type and user.
							case "last_change":
								do {
									n_char = goToNextChar(br);
								} while (n_char != ';');
								char as2 = (char) br.read();
								LOG.debug("" + as2);
								String value2Str = getSafeValue(br);
								

								if (as2 == 'a' || as2 == 's') {
									int value2 = Integer.parseInt(value2Str);

									if (value2 == 0) {
										LOG.info("last change is null");
										n_str = goToNextStr(br);
										break;
									} else if (as2 == 'a' && value2 != 0) {
										if (flag == 0 && page.current.lastChange == null)
											page.current.lastChange = new LastChange();
										else if (flag == 1 && page.persistent.lastChange == null)
											page.persistent.lastChange = new LastChange();

										n_str = goToNextStr(br);
										tmpCnt = 0;
										while(tmpCnt < value2) {
											if (n_str == null || !(n_str.equals("date") || n_str.equals("extra") || n_str.equals("id") 
													|| n_str.equals("ip") || n_str.equals("sum") || n_str.equals("type") || n_str.equals("user")))
												break;
											
											tmpCnt++;
											LOG.info("last_change: " + n_str);
											switch (n_str) {
											case "date":
												if (flag == 0)
													page.current.lastChange.date = goToNextInt(br);
												else if (flag == 1)
													page.persistent.lastChange.date = goToNextInt(br);
												n_str = goToNextStr(br);
												break;
											case "extra":
												if (flag == 0)
													page.current.lastChange.extra = goToNextStr(br);
												else if (flag == 1)
													page.persistent.lastChange.extra = goToNextStr(br);
												n_str = goToNextStr(br);
												break;
											case "id":
												if (flag == 0)
													page.current.lastChange.id = goToNextStr(br);
												else if (flag == 1)
													page.persistent.lastChange.id = goToNextStr(br);
												n_str = goToNextStr(br);
												break;
											case "ip":
												if (flag == 0)
													page.current.lastChange.ip = goToNextStr(br);
												else if (flag == 1)
													page.persistent.lastChange.ip = goToNextStr(br);
												n_str = goToNextStr(br);
												break;
											case "sum":
												if (flag == 0)
													page.current.lastChange.sum = goToNextStr(br);
												else if (flag == 1)
													page.persistent.lastChange.sum = goToNextStr(br);
												n_str = goToNextStr(br);
												break;
											case "type":
												if (flag == 0)
													page.current.lastChange.type = goToNextStr(br).charAt(0);
												else if (flag == 1)
													page.persistent.lastChange.type = goToNextStr(br).charAt(0);
												n_str = goToNextStr(br);
												break;
											case "user":
												if (flag == 0)
													page.current.lastChange.user = goToNextStr(br);
												else if (flag == 1)
													page.persistent.lastChange.user = goToNextStr(br);
												n_str = goToNextStr(br);
												break;
											}
										}
									}
								} else {
									LOG.info("last change is null");
									n_str = goToNextStr(br);
								}
								break;
							// The contributor array holds string pairs. An empty value skips it,
							// and an array of N entries is read as N key/value pairs into a map.
							case "contributor":
								do {
									n_char = goToNextChar(br);
								} while (n_char != ';');
								char as3 = (char) br.read();
								String value3Str = getSafeValue(br);

								if (as3 == 'a' || as3 == 's') {
									int value3 = Integer.parseInt(value3Str);

									if (value3 == 0) {
										LOG.info("contributor is null");
										n_str = goToNextStr(br);
										break;
									} else if (as3 == 'a' && value3 != 0) {
										if (flag == 0 && page.current.contributor == null)
											page.current.contributor = new HashMap<String, String>();
										else if (flag == 1 && page.persistent.contributor == null)
											page.persistent.contributor = new HashMap<String, String>();

										// Java evaluates the put arguments left to right, so the
										// first goToNextStr yields the key and the second yields
										// the value. A repeated key overwrites the earlier value.
										for (int n = 0; n < value3; n++) {
											if (flag == 0)
												page.current.contributor.put(goToNextStr(br), goToNextStr(br));
											else if (flag == 1)
												page.persistent.contributor.put(goToNextStr(br), goToNextStr(br));
										}

										if (flag == 0) {
											for (Map.Entry<String, String> e : page.current.contributor
													.entrySet())
												LOG.info("contributor: (" + e.getKey() + ", " + e.getValue() + ")");
										} else if (flag == 1) {
											for (Map.Entry<String, String> e : page.persistent.contributor
													.entrySet())
												LOG.info("contributor: (" + e.getKey() + ", " + e.getValue() + ")");
										}
										n_str = goToNextStr(br);
									}
								} else {
									LOG.info("contributor is null");
									n_str = goToNextStr(br);
								}
								break;
							case "title":
								if (flag == 0)
									page.current.title = goToNextStr(br);
								else if (flag == 1)
									page.persistent.title = goToNextStr(br);
								n_str = goToNextStr(br);
								break;
							// The description array may hold "abstract" (a string) and
							// "tableofcontents" (an array of arrays). The loop stops at the first
							// other key, leaving it in n_str for the outer switch.
							case "description":
								do {
									n_char = goToNextChar(br);
								} while (n_char != ';');
								char as4 = (char) br.read();
								String value4Str = getSafeValue(br);
								if (as4 == 'a' || as4 == 's') {
									int value4 = Integer.parseInt(value4Str);
									if (value4 == 0) {
										LOG.info("description is null");
										n_str = goToNextStr(br);
										break;
									} else if (as4 == 'a' && value4 != 0) {
										if (flag == 0 && page.current.description == null)
											page.current.description = new Description();
										else if (flag == 1 && page.persistent.description == null)
											page.persistent.description = new Description();

										n_str = goToNextStr(br);
										
										tmpCnt = 0;
										while(tmpCnt < value4) {
											if (n_str == null || (!n_str.equals("abstract") && !n_str.equals("tableofcontents")))
												break;
											
											tmpCnt++;
											LOG.info("description:" + n_str);
											
											char as_toc = 's';
											int value_toc = 0;

											int i_toc;
											switch (n_str) {
											case "abstract":
												if (flag == 0)
													page.current.description.abst = goToNextStr(br);
												else if (flag == 1)
													page.persistent.description.abst = goToNextStr(br);
												n_str = goToNextStr(br);
												break;
											case "tableofcontents":
												do {
													n_char = goToNextChar(br);
												} while (n_char != ';');
												as_toc = (char) br.read();
												// The count is read after the type letter. For
												// `a:2:{` value_toc is 2, and that number of
												// TableOfContent slots is allocated.
												value_toc = getValue(br);

												if (value_toc == 0) {
													LOG.info("toc is null");
													n_str = goToNextStr(br);
												} else if (as_toc == 'a' && value_toc != 0) {

													if (flag == 0 && page.current.description.toc == null)
														page.current.description.toc = new TableOfContent[value_toc];
													else if (flag == 1 && page.persistent.description.toc == null)
														page.persistent.description.toc = new TableOfContent[value_toc];
													
													for (i_toc = 0; i_toc < value_toc; i_toc++) {
														if (flag == 0)
															page.current.description.toc[i_toc] = new TableOfContent();
														else if (flag == 1)
															page.persistent.description.toc[i_toc] = new TableOfContent();
														// Each heading is its own array. Every iteration
														// reads one key and then its value: hid, title and
														// type are strings and level is an int narrowed from
														// long.
														int ar_len = goToNextArr(br);
														for (int j = 0; j < ar_len; j++) {
															n_str = goToNextStr(br);
															switch (n_str) {
															case "hid":
																if (flag == 0)
																	page.current.description.toc[i_toc].hid = goToNextStr(br);
																else if (flag == 1)
																	page.persistent.description.toc[i_toc].hid = goToNextStr(br);
																break;
															case "title":
																if (flag == 0)
																	page.current.description.toc[i_toc].title = goToNextStr(br);
																else if (flag == 1)
																	page.persistent.description.toc[i_toc].title = goToNextStr(br);
																break;
															case "type":
																if (flag == 0)
																	page.current.description.toc[i_toc].type = goToNextStr(br);
																else if (flag == 1)
																	page.persistent.description.toc[i_toc].type = goToNextStr(br);
																break;
															case "level":
																if (flag == 0)
																	page.current.description.toc[i_toc].level = (int) goToNextInt(br);
																else if (flag == 1)
																	page.persistent.description.toc[i_toc].level = (int) goToNextInt(br);
																break;
															}
														}
													}
													// After the last heading, this reads the next
													// description key, which the while condition then
													// checks.
													n_str = goToNextStr(br);
												}
											}
										}
									}
								} else {
									LOG.info("description is null");
									n_str = goToNextStr(br);
								}
								break;
							// The value is not stored. The fixed reads only move the stream
							// forward, and the goToNextStr after them scans on to the next string
							// token whatever characters remain. `s:0:` still has `"";` unread,
							// which is the three characters read here.
							case "internal":
								do {
									n_char = goToNextChar(br);
								} while (n_char != ';');
								char as5 = (char) br.read();
								String value5Str = getSafeValue(br);
								if (as5 == 'a' || as5 == 's') {
									int value5 = Integer.parseInt(value5Str);
									if (as5 == 's' && value5 == 0) {
										br.read();
										br.read();
										br.read();
									} else if (as5 == 'a' && value5 != 0) {
										br.read(); //{
										// skip each entry's key and the following characters
										for (int i = 0; i < value5; i++) {
											goToNextStr(br);
											br.read();
											br.read();
											br.read();
											br.read();
											br.read();
										}	
										br.read(); //}
									}
								}
								n_str = goToNextStr(br);
								break;
							// firstimage is a string. references, hasPart and isReferencedBy are
							// arrays of strings, and any other relation key goes to skipValue. The
							// loop runs once per declared relation entry, and each case ends by
							// reading the next key.
							case "relation":
								do {
									n_char = goToNextChar(br);
								} while (n_char != ';');
								char as6 = (char) br.read();
								String value6Str = getSafeValue(br);

								if (as6 == 'a' || as6 == 's') {
									int value6 = Integer.parseInt(value6Str);
									if (value6 == 0) {
										LOG.info("relation is null");
										n_str = goToNextStr(br);
										break;
									} else if (as6 == 'a' && value6 != 0) {
										if (flag == 0 && page.current.rel == null)
											page.current.rel = new Relation();
										else if (flag == 1 && page.persistent.rel == null)
											page.persistent.rel = new Relation();

										n_str = goToNextStr(br);
										
										for (int i_rel = 0; i_rel < value6; i_rel++) {
											LOG.info("relation: " + n_str);
											char as_ref = 's', as_hP = 's', as_iR = 's';
											int value_ref = 0, value_hP = 0, value_iR = 0, i_ref = 0, i_hP = 0, i_iR = 0;

											switch (n_str) {
											case "firstimage":
												if (flag == 0)
													page.current.rel.firstimage = goToNextStr(br);
												else if (flag == 1)
													page.persistent.rel.firstimage = goToNextStr(br);
												n_str = goToNextStr(br);
												break;
											case "references":
												do {
													n_char = goToNextChar(br);
												} while (n_char != ';');
												as_ref = (char) br.read();
												value_ref = getValue(br);
												i_ref = 0;
												if (as_ref == 's' && value_ref == 0) {
													LOG.info("references is null");
												} else	if (as_ref == 'a' && value_ref != 0) {
													if (flag == 0)
														page.current.rel.references = new String[value_ref];
													else if (flag == 1)
														page.persistent.rel.references = new String[value_ref];
													// Each goToNextStr takes the next string token. When
													// the entries' values are not strings, the array
													// therefore receives the entries' keys, in file
													// order.
													for (i_ref = 0; i_ref < value_ref; i_ref++) {
														if (flag == 0)
															page.current.rel.references[i_ref] = goToNextStr(br);
														else if (flag == 1)
															page.persistent.rel.references[i_ref] = goToNextStr(br);
													}
												}
												n_str = goToNextStr(br);
												break;
											case "hasPart":
												do {
													n_char = goToNextChar(br);
												} while (n_char != ';');
												as_hP = (char) br.read();
												value_hP = getValue(br);
												i_hP = 0;
												if (as_hP == 's' && value_hP == 0) {
													LOG.info("hasPart is null");
												} else if (as_hP == 'a' && value_hP != 0) {
													if (flag == 0)
														page.current.rel.hasPart = new String[value_hP];
													else if (flag == 1)
														page.persistent.rel.hasPart = new String[value_hP];
													for (i_hP = 0; i_hP < value_hP; i_hP++) {
														if (flag == 0)
															page.current.rel.hasPart[i_hP] = goToNextStr(br);
														else if (flag == 1)
															page.persistent.rel.hasPart[i_hP] = goToNextStr(br);
													}
												}
												n_str = goToNextStr(br);
												break;
											case "isReferencedBy":
												do {
													n_char = goToNextChar(br);
												} while (n_char != ';');

												as_iR = (char) br.read();
												value_iR = getValue(br);

												i_iR = 0;
												if (as_iR == 's' && value_iR == 0) {
													LOG.info("isReferencedBy is null");
												} else if (as_iR == 'a' && value_iR != 0) {
													if (flag == 0)
														page.current.rel.isReferencedBy = new String[value_iR];
													else if (flag == 1)
														page.persistent.rel.isReferencedBy = new String[value_iR];
													for (i_iR = 0; i_iR < value_iR; i_iR++) {
														if (flag == 0)
															page.current.rel.isReferencedBy[i_iR] = goToNextStr(br);
														else if (flag == 1)
															page.persistent.rel.isReferencedBy[i_iR] = goToNextStr(br);
													}
												}
												n_str = goToNextStr(br);
												break;
											default:
												skipValue(br);
												n_str = goToNextStr(br);
												break;
											}
										}
									}
								} else {
									LOG.info("relation is null");
									n_str = goToNextStr(br);
								}
								break;
							// Metadata keys without a case are logged and handed to skipValue,
							// then the next key is read.
							default:
								LOG.info("Unknown meta data:" + n_str);
								skipValue(br);
								n_str = goToNextStr(br);
								break;
							}
						}
					}
				}

			}
		} catch (FileNotFoundException e) {
			// The missing file is logged and rethrown; the finally block still closes whatever was
			// opened.
			LOG.info("file do not exist");
			throw e;
		} finally {
			if (br != null)
				br.close();
			if (fis != null)
				fis.close();

		}
	}

	/**
	 * Each .changes line that the regex finds becomes one edit on page.edits, in file order, and
	 * lines without a match are ignored. The regex groups are the timestamp digits, a four-part
	 * dotted address, an optional type letter, the resource id, an alphanumeric user and the rest
	 * of the line. find() is used rather than matches(), so the match may start anywhere in the
	 * line.
	 */
	private void parseLogs(Page page, String changeFilePath) throws IOException {
		
		for (String line: FileUtility.readLines(changeFilePath)) {
			String regex = "(\\d+)\\s*(\\d+\\.+\\d+\\.+\\d+\\.+\\d+)\\s*([A-Za-z]?)\\s*(\\S*)\\s*([a-zA-Z0-9]*)\\s*(.*)";
			Pattern pattern = Pattern.compile(regex);
			Matcher m = pattern.matcher(line);
			
			if (m.find()) {
				// Integer.parseInt is used before widening to long, so a timestamp above
				// 2147483647 throws NumberFormatException.
				long timestamp = Integer.parseInt(m.group(1));
				char type = m.group(3).isEmpty() ? '\0' : m.group(3).charAt(0);
				String resourceUri = m.group(4);
				String user = m.group(5);
				String description = m.group(6);

				ArrayList<StringsPair> extra = new ArrayList<StringsPair>();
				extra.add(new StringsPair("ip", m.group(2)));
				
				// The rest of the line is split at its first tab. "edited\tminor" gives the
				// description "edited" plus an extra_text pair "minor". A tab at position 0 is not
				// split on, because i must be greater than 0.
				int i = description.indexOf('\t');
				if (i > 0) {
					String extraTxt = description.substring(i+1);
					extra.add(new StringsPair("extra_text", extraTxt));
					description = description.substring(0,i).trim();
				}
				else description = description.trim();
				
				DokuWikiNOP e = new DokuWikiNOP(timestamp, resourceUri, user, description, extra, type);
				page.edits.add(e);				

			}
		}
	}

	public void parseAccessLog() {
	}

	public void parse() throws IOException {
		parseAccessLog();

		// Recursive search (true) for files ending in .changes. Each file is processed in full,
		// including writing its output, before the next one starts.
		Iterator<File> fs = FileUtils.iterateFiles(new File(META_PATH),
				new String[] { "changes" }, true);

		while (fs.hasNext()) {
			File f = fs.next();
			parseResource(f.getAbsolutePath(), f.getParent());
		}

	}

	/**
	 * Works out the page paths from one .changes file. With META_PATH "/m" and
	 * "/m/ns/page.changes", it reads "/m/ns/page.meta", and the uri becomes "ns:page" and the
	 * namespace "ns". A page directly under META_PATH gets a null namespace, because its parent
	 * path is no longer than META_PATH. Without a .meta file nothing is written for that page.
	 */
	public void parseResource(String resourceChangePath, String resourceParentPath) throws IOException {
		int i = resourceChangePath.lastIndexOf('.');
		String resourcePath = resourceChangePath.substring(0, i);		
		String resourceMetaPath = resourcePath + ".meta";
		LOG.info(resourceMetaPath);

		File resMetaFile = new File(resourceMetaPath);
		
		if (!resMetaFile.exists())
			return;

		Page p = new Page();
		p.path = resourceMetaPath;

		p.uri = resourcePath.substring(META_PATH.length() + 1).replace(File.separatorChar, ':');

		if (resourceParentPath != null) {
			if (META_PATH.length() < resourceParentPath.length()) {
				String namespaceStr = resourceParentPath.substring(META_PATH.length() + 1)
						.replace(File.separatorChar, ':');				
				p.ns = new Namespace(namespaceStr);
			} else
				p.ns = null;
		} else
			p.ns = null;

		// The .meta file is read before the change log. If its parse throws, the log is not read
		// and nothing is written for this page.
		parseMeta(p, resourceMetaPath);

		parseLogs(p, resourceChangePath);

		materialize(p);
	}

	/**
	 * Writes the page to OUTPUT_PATH under its URL-encoded uri plus ".dat", so "ns:page" becomes
	 * "ns%3Apage.dat". An existing file raises RuntimeException, which stops the whole parse run,
	 * so a rerun needs those files removed first. A false result from serialize becomes an
	 * IOException.
	 */
	public void materialize(Page page) throws IOException {
		String fileName = page.uri + ".dat";
		
		try {
			String encodedFilename = OUTPUT_PATH + File.separator + URLEncoder.encode(fileName, "UTF-8");						
			File f = new File(encodedFilename);
			
			if (f.exists())
				throw new RuntimeException("Page " + fileName + " has already been materialized. " +
						"Consider removing the existing file (" + encodedFilename + ") before proceed");
			
			boolean res = FileUtility.serialize(page, encodedFilename);
			
			if (!res)
				throw new IOException("Unknown error occurs when writing the page " + fileName + " to " + encodedFilename);
		} catch (UnsupportedEncodingException e) {			
			throw new RuntimeException("Error parsing page uri: " + fileName);
		} 
	}

	/**
	 * Arguments in order are the metadata root, the access log path and the output directory.
	 * Fewer than three throws ArrayIndexOutOfBoundsException. IOException is printed, while a
	 * RuntimeException from materialize ends the run.
	 */
	public static void main(String[] args) {
		DokuWikiParser dwp = new DokuWikiParser();
		dwp.META_PATH = args[0];
		dwp.ACCESS_LOG_PATH = args[1];
		dwp.OUTPUT_PATH = args[2];
		
		try {
			dwp.parse();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
