/*
 * Turns DokuWiki page metadata, stored as PHP-serialized arrays in .meta files, into Page objects,
 * adds the edits from the matching .changes logs and the views from a web-server access log, and
 * writes each page to its own file with FileUtility.serialize. main sets the three paths and calls
 * parseAllPages. That method first loads the access log into the access multimap. Then, for each
 * listed page id, it builds the .meta and .changes paths under META_PATH, fills the page through
 * parseMeta and parseLogs, attaches the page's views and calls materialize. parseMeta moves one
 * BufferedReader forward through the static token readers; each one consumes characters and leaves
 * the reader just past what it read, so the order of calls must follow the order of tokens in the
 * file.
 */
package eu.renlevik.l3s.parser;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import eu.renlevik.l3s.dokuwiki.Date;
import eu.renlevik.l3s.dokuwiki.Description;
import eu.renlevik.l3s.dokuwiki.DokuWikiNOP;
import eu.renlevik.l3s.dokuwiki.LastChange;
import eu.renlevik.l3s.dokuwiki.MetaData;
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
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tuan.io.FileUtility;

/**
 * The main class for parsing DokuWiki data files.
 * 
 */
public class DokuWikiParser {
	private static final Logger LOG = LoggerFactory
			.getLogger(DokuWikiParser.class);

	/**
	 * Access-log entries keyed by page id, such as "ns:page". The map stays null until
	 * parseAccessLog finds its first matching line, so every reader checks for null first.
	 */
	private Multimap<String, NOP> access;

	/** Path of meta files */
	public String META_PATH = "/path";

	/** Path to access.log file */
	public String ACCESS_LOG_PATH = "/path";

	/** Path to store the output of parser */
	private String OUTPUT_PATH = "/path/of/your/output/files";

	public void setAccessPath(String accessPath) {
		this.ACCESS_LOG_PATH = accessPath;
	}

	public void setMetaPath(String in) {
		this.META_PATH = in;
	}

	public void setOutputPath(String out) {
		this.OUTPUT_PATH = out;
	}

	/**
	 * go through current ;
	 */
	public static char goToNextChar(BufferedReader br) throws IOException {
		return (char) br.read();
	}

	/**
	 * get the value of current ;
	 */
	private static int getValue(BufferedReader br) throws IOException {
		// Reads a length written as ":n:" right after a type letter. For a:3:{ it returns 3 and
		// leaves the reader on '{'. If the next char is not ':', the builder stays empty and
		// Integer.parseInt throws NumberFormatException, as it does for N;.
		int ch;
		ch = br.read();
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
	 * get the value of current ;
	 */
	private static String getSafeValue(BufferedReader br) throws IOException {
		// Same scan as getValue, but it returns the raw digits so the caller can check the type
		// letter before parsing. It returns an empty string when the next char is not ':', as
		// after N.
		int ch;
		ch = br.read();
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

	// go to next string
	private static String goToNextStr(BufferedReader br) throws IOException {
		// Scans forward past any other chars until it finds "s:", so a caller can reach the next
		// key or string value from anywhere between tokens.
		int ch;
		ch = br.read();
		while (ch != -1) {
			// Any 's' followed by ':' counts as a string token, so the reader must be positioned
			// outside string contents. Example: s:5:"hello"; returns "hello" and leaves the reader
			// on the closing "; because exactly str_len UTF-8 bytes are read after the opening
			// quote.
			if ((char) ch == 's' && (char) br.read() == ':') {
				StringBuilder num = new StringBuilder();
				int n = br.read();
				do {
					num.append((char) n);
					n = br.read();
				} while ((char) n != ':');
				int str_len = Integer.parseInt(num.toString());
				char[] str_char = new char[str_len];
				// Consumes the opening quote, so the loop below starts at the first char of the
				// string.
				br.read();
				// str_len counts the UTF-8 bytes of the string, not its chars.
				int n_chars = 0;
				// The array has str_len slots. Every char accounts for at least one byte, so the
				// chars always fit. Example: s:2:"é"; reads one char below 0x800, i becomes 2, and
				// one char is kept.
				for (int i = 0; i < str_len; n_chars++) {
					str_char[n_chars] = (char) br.read();
					// A char outside the BMP is a surrogate pair in Java and 4 bytes in UTF-8.
					// Each surrogate counts 2, so the pair adds 4.
					i += str_char[n_chars] < 0x80 ? 1 : str_char[n_chars] < 0x800 || Character.isSurrogate(str_char[n_chars]) ? 2 : 3;
				}
				return new String(str_char, 0, n_chars);
			}
			ch = br.read();
		}
		// When no string is left, the shared reader is closed and null tells the caller the input
		// has ended.
		br.close();
		return null;
	}

	// go to next integer
	private static long goToNextInt(BufferedReader br) throws IOException {
		int ch;
		ch = br.read();
		while (ch != -1) {
			// Reads the digits of i:n; up to the semicolon and leaves the reader just after it.
			// Example: i:42; returns 42.
			if ((char) ch == 'i' && (char) br.read() == ':') {
				StringBuilder num = new StringBuilder();
				int n = br.read();

				while ((char) n != ';') {
					num.append((char) n);
					n = br.read();
				}

				return Long.parseLong(num.toString());
			}
			ch = br.read();
		}
		br.close();
		// 0 is the end-of-input result, and the reader is closed just as in goToNextStr.
		return 0;
	}

	// skip the next value, e.g. i:1; b:0; N; s:2:"ab"; or a:1:{s:3:"toc";b:1;}, passing over the
	// "; that ends a key just read, and leave the reader just after it
	public static void skipValue(BufferedReader br) throws IOException {
		int ch;
		do {
			// The mark allows reset to put back an 's', because goToNextStr must see the 's'
			// itself to find the "s:" token.
			br.mark(1);
			ch = br.read();
		} while (ch == '"' || ch == ';');
		if ((char) ch == 's') {
			br.reset();
			goToNextStr(br);
			br.skip(2); // the closing ";
		} else if ((char) ch == 'a') {
			// getValue consumes ":n:", which leaves the reader on '{'. A PHP array of n entries
			// holds 2n values, n keys and n values, so the loop skips 2n times, recursing into
			// nested arrays.
			int a_len = getValue(br);
			br.read(); // {
			for (int i = 0; i < 2 * a_len; i++) {
				skipValue(br);
			}
			br.read(); // }
		} else {
			// Plain values such as i:1;, b:0; and N; end at their first semicolon, so reading
			// through it passes the whole value.
			while (ch != ';' && ch != -1) {
				ch = br.read();
			}
		}
	}

	// go to next array and return its length
	public static int goToNextArr(BufferedReader br) throws IOException {
		// Finds "a:" and returns the entry count, leaving the reader just after the colon that
		// follows the count, on '{'. Example: a:4:{ returns 4.
		int ch = br.read();
		while (ch != -1) {
			if ((char) ch == 'a' && (char) br.read() == ':') {
				StringBuilder num = new StringBuilder();
				int n = br.read();
				do {
					num.append((char) n);
					n = br.read();
				} while ((char) n != ':');

				return Integer.parseInt(num.toString());
			}
			ch = br.read();
		}
		br.close();
		return 0;
	}

	// parse the meta files and store data into the page
	private void parseMeta(Page page, String metaFilePath) throws IOException {
		File file = new File(metaFilePath);
		FileReader fis = null;
		BufferedReader br = null;
		try {
			fis = new FileReader(file, StandardCharsets.UTF_8);
			br = new BufferedReader(fis);
			String n_str = null;
			// A serialized meta file starts with its top-level array, as in
			// a:2:{s:7:"current";...}. Any other first char leaves the page unchanged.
			char n_char = (char) br.read();
			if (n_char == 'a') {
				int a_len = getValue(br); // number of top-level entries
				// n_str always holds the key the loop will handle next. Every case below ends by
				// reading the following key into it, and after the last entry of one section that
				// read yields the next top-level key.
				n_str = goToNextStr(br);
				for (int index = 0; index < a_len; index++) {
					if (n_str.equals("current") || n_str.equals("persistent")) {
						// flag chooses the target for every value below: page.current for the
						// "current" array, page.persistent for the "persistent" one.
						int flag = (n_str.equals("current")) ? 0 : 1; // current: 0, persistent: 1;
						// This reads the length of the section's own array. Its first key is read
						// next.
						int a_length = goToNextArr(br);
						n_str = goToNextStr(br);
						LOG.info("current / persistent length: " + a_length);
						for (int m = 0; m < a_length; m++) {
							LOG.info("<<" + n_str + ">>");
							if (n_str == null) {
								return;
							}
							switch (n_str) {
							case "date":
								// After goToNextStr the reader sits on the closing quote of the
								// key. Reading up to ';' puts it on the type letter of the value.
								do {
									n_char = goToNextChar(br);
								} while (n_char != ';');
								// as is the value's type letter: 'a' for an array, 's' for a
								// string, or another letter such as 'N', which goes to the final
								// else.
								char as = (char) br.read();
								String valueStr = getSafeValue(br);
								// An empty value, a:0:{} or s:0:"", skips to the next key. Only a
								// non-empty array is read entry by entry.
								if (as == 's' || as == 'a') {
									int value = Integer.parseInt(valueStr);
									if (value == 0) {
										LOG.info("date is null");
										n_str = goToNextStr(br);
									} else if (as == 'a' && value != 0) {
										// The Date object is created only when missing, so data
										// already on the page is kept and added to.
										if (flag == 0 && page.current.date == null) {
											page.current.date = new Date();
										} else if (flag == 1 && page.persistent.date == null) {
											page.persistent.date = new Date();
										}

										n_str = goToNextStr(br);
										int tmpCnt = 0;
										// Reads at most value entries. A key other than the three
										// known ones ends the loop and is left in n_str, where the
										// outer switch handles it as the next meta key.
										while (tmpCnt < value && n_str != null
												&& (n_str.equals("created") || n_str.equals("modified")
														|| n_str.equals("valid"))) {
											LOG.info("date:" + n_str);
											tmpCnt++;

											switch (n_str) {
											case "created":
												if (flag == 0) {
													// goToNextInt scans to the next "i:" token, so the
													// value is taken as an integer timestamp.
													page.current.date.created = goToNextInt(br);
												} else if (flag == 1) {
													page.persistent.date.created = goToNextInt(br);
												}
												n_str = goToNextStr(br);
												break;

											case "modified":
												if (flag == 0) {
													page.current.date.modified = goToNextInt(br);
												} else if (flag == 1) {
													page.persistent.date.modified = goToNextInt(br);
												}
												n_str = goToNextStr(br);
												break;
											case "valid":
												if (flag == 0) {
													page.current.date.valid = goToNextInt(br);
												} else if (flag == 1) {
													page.persistent.date.valid = goToNextInt(br);
												}
												n_str = goToNextStr(br);
												break;

											default:
												break;
											}
										}
									}
								} else {
									LOG.info("date is null");
									n_str = goToNextStr(br);
								}
								break;
							case "creator":
								if (flag == 0) {
									// The value is read as the next string token, then the key
									// after it.
									page.current.creator = goToNextStr(br);
								} else if (flag == 1) {
									page.persistent.creator = goToNextStr(br);
								}
								n_str = goToNextStr(br);
								break;

							case "user":
								if (flag == 0) {
									page.current.user = goToNextStr(br);
								} else if (flag == 1) {
									page.persistent.user = goToNextStr(br);
								}
								n_str = goToNextStr(br);
								break;
							case "last_change":
								do {
									n_char = goToNextChar(br);
								} while (n_char != ';');
								char as2 = (char) br.read();
								LOG.debug(as2 + "");
								String value2Str = getSafeValue(br);
								if (as2 == 'a' || as2 == 's') {
									int value2 = Integer.parseInt(value2Str);
									if (value2 == 0) {
										LOG.info("last change is null");
										n_str = goToNextStr(br);
									} else if (as2 == 'a' && value2 != 0) {
										if (flag == 0 && page.current.lastChange == null) {
											page.current.lastChange = new LastChange();
										} else if (flag == 1 && page.persistent.lastChange == null) {
											page.persistent.lastChange = new LastChange();
										}
										n_str = goToNextStr(br);
										int tmpCnt = 0;
										while (tmpCnt < value2 && n_str != null
												&& (n_str.equals("date") || n_str.equals("extra") || n_str.equals("id")
														|| n_str.equals("ip") || n_str.equals("sum")
														|| n_str.equals("type") || n_str.equals("user"))) {
											tmpCnt++;
											LOG.info("last_change: " + n_str);
											switch (n_str) {
											case "date":
												if (flag == 0) {
													page.current.lastChange.date = goToNextInt(br);
												} else if (flag == 1) {
													page.persistent.lastChange.date = goToNextInt(br);
												}
												n_str = goToNextStr(br);
												break;
											case "extra":
												if (flag == 0) {
													page.current.lastChange.extra = goToNextStr(br);
												} else if (flag == 1) {
													page.persistent.lastChange.extra = goToNextStr(br);
												}
												n_str = goToNextStr(br);
												break;
											case "id":
												if (flag == 0) {
													page.current.lastChange.id = goToNextStr(br);
												} else if (flag == 1) {
													page.persistent.lastChange.id = goToNextStr(br);
												}
												n_str = goToNextStr(br);
												break;
											case "ip":
												if (flag == 0) {
													page.current.lastChange.ip = goToNextStr(br);
												} else if (flag == 1) {
													page.persistent.lastChange.ip = goToNextStr(br);
												}
												n_str = goToNextStr(br);
												break;
											case "sum":
												if (flag == 0) {
													page.current.lastChange.sum = goToNextStr(br);
												} else if (flag == 1) {
													page.persistent.lastChange.sum = goToNextStr(br);
												}
												n_str = goToNextStr(br);
												break;

											case "type":
												if (flag == 0) {
													// Only the first char of the change type string is
													// kept, so an empty string here would make charAt
													// throw.
													page.current.lastChange.type = goToNextStr(br).charAt(0);
												} else if (flag == 1) {
													page.persistent.lastChange.type = goToNextStr(br).charAt(0);
												}
												n_str = goToNextStr(br);
												break;

											case "user":
												if (flag == 0) {
													page.current.lastChange.user = goToNextStr(br);
												} else if (flag == 1) {
													page.persistent.lastChange.user = goToNextStr(br);
												}

												n_str = goToNextStr(br);
												break;

											default:
												break;
											}
										}
									}
								} else {
									LOG.info("last change is null");
									n_str = goToNextStr(br);
								}
								break;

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

									} else if (as3 == 'a' && value3 != 0) {
										if (flag == 0 && page.current.contributor == null) {
											page.current.contributor = new HashMap<>();
										} else if (flag == 1 && page.persistent.contributor == null) {
											page.persistent.contributor = new HashMap<>();
										}
										// Each of the value3 entries is one name-to-string pair.
										for (int n = 0; n < value3; n++) {
											if (flag == 0) {
												// Java evaluates arguments left to right, so the
												// first goToNextStr gives the map key and the second
												// its value. A repeated key replaces the earlier
												// value.
												page.current.contributor.put(goToNextStr(br), goToNextStr(br));
											} else if (flag == 1) {
												page.persistent.contributor.put(goToNextStr(br), goToNextStr(br));
											}
										}

										if (flag == 0) {
											for (Map.Entry<String, String> e : page.current.contributor
													.entrySet()) {
												LOG.info("contributor: (" + e.getKey() + ", " + e.getValue() + ")");
											}
										} else if (flag == 1) {
											for (Map.Entry<String, String> e : page.persistent.contributor
													.entrySet()) {
												LOG.info("contributor: (" + e.getKey() + ", " + e.getValue() + ")");
											}
										}

										// The next key is read only in this branch, because the
										// zero-length branch above already read it.
										n_str = goToNextStr(br);
									}
								} else {
									LOG.info("contributor is null");
									n_str = goToNextStr(br);
								}
								break;

							case "title":
								if (flag == 0) {
									page.current.title = goToNextStr(br);
								} else if (flag == 1) {
									page.persistent.title = goToNextStr(br);
								}
								n_str = goToNextStr(br);
								break;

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
									} else if (as4 == 'a' && value4 != 0) {
										if (flag == 0 && page.current.description == null) {
											page.current.description = new Description();
										} else if (flag == 1 && page.persistent.description == null) {
											page.persistent.description = new Description();
										}
										n_str = goToNextStr(br);
										int tmpCnt = 0;
										while (tmpCnt < value4 && n_str != null
												&& (n_str.equals("abstract") || n_str.equals("tableofcontents"))) {
											tmpCnt++;
											LOG.info("description:" + n_str);
											switch (n_str) {
											case "abstract":
												if (flag == 0) {
													page.current.description.abst = goToNextStr(br);
												} else if (flag == 1) {
													page.persistent.description.abst = goToNextStr(br);
												}
												n_str = goToNextStr(br);
												break;

											case "tableofcontents":
												// Like the other nested arrays, the table of
												// contents is reached by skipping the key's closing
												// quote and semicolon before its type letter.
												do {
													n_char = goToNextChar(br);
												} while (n_char != ';');
												char as_toc = (char) br.read();
												// getValue is parsed at once without a type check,
												// so a non-array value such as N; throws
												// NumberFormatException here.
												int value_toc = getValue(br);
												if (value_toc == 0) {
													LOG.info("toc is null");
													n_str = goToNextStr(br);
												} else if (as_toc == 'a' && value_toc != 0) {
													if (flag == 0 && page.current.description.toc == null) {
														page.current.description.toc = new TableOfContent[value_toc];
													} else if (flag == 1 && page.persistent.description.toc == null) {
														page.persistent.description.toc = new TableOfContent[value_toc];
													}
													for (int i_toc = 0; i_toc < value_toc; i_toc++) {
														if (flag == 0) {
															page.current.description.toc[i_toc] = new TableOfContent();
														} else if (flag == 1) {
															page.persistent.description.toc[i_toc] = new TableOfContent();
														}
														// Each toc entry is its own array. goToNextArr finds
														// it and returns how many key/value pairs it has.
														int ar_len = goToNextArr(br);
														for (int j = 0; j < ar_len; j++) {
															// n_str is reused for the keys inside the entry.
															// Unknown keys fall to default, and the scan of the
															// next goToNextStr passes over their values.
															n_str = goToNextStr(br);
															switch (n_str) {
															case "hid":
																if (flag == 0) {
																	page.current.description.toc[i_toc].hid = goToNextStr(
																			br);
																} else if (flag == 1) {
																	page.persistent.description.toc[i_toc].hid = goToNextStr(
																			br);
																}
																break;

															case "title":
																if (flag == 0) {
																	page.current.description.toc[i_toc].title = goToNextStr(
																			br);
																} else if (flag == 1) {
																	page.persistent.description.toc[i_toc].title = goToNextStr(
																			br);
																}
																break;

															case "type":
																if (flag == 0) {
																	page.current.description.toc[i_toc].type = goToNextStr(
																			br);
																} else if (flag == 1) {
																	page.persistent.description.toc[i_toc].type = goToNextStr(
																			br);
																}
																break;

															case "level":
																if (flag == 0) {
																	// Levels are read as a long and narrowed to int.
																	page.current.description.toc[i_toc].level = (int) goToNextInt(
																			br);
																} else if (flag == 1) {
																	page.persistent.description.toc[i_toc].level = (int) goToNextInt(
																			br);
																}
																break;

															default:
																break;
															}
														}
													}

													// After the last entry, this reads the next key of
													// the description array or of the section.
													n_str = goToNextStr(br);

												}
												break;

											default:
												break;
											}
										}
									}
								} else {
									LOG.info("description is null");
									n_str = goToNextStr(br);
								}
								break;

							case "internal":
								do {
									n_char = goToNextChar(br);
								} while (n_char != ';');
								char as5 = (char) br.read();
								String value5Str = getSafeValue(br);
								if (as5 == 'a' || as5 == 's') {
									int value5 = Integer.parseInt(value5Str);
									// An empty string value: getSafeValue consumed ":0:", and the
									// three reads pass "";.
									if (as5 == 's' && value5 == 0) {
										// skip the empty string value
										br.read();
										br.read();
										br.read();
									} else if (as5 == 'a' && value5 != 0) {
										// The entries of this array are consumed and not stored on
										// the page.
										br.read(); // skip {
										for (int i = 0; i < value5; i++) {
											goToNextStr(br);
											// skip the value of the entry
											br.read();
											br.read();
											br.read();
											br.read();
											br.read();
										}
										br.read();

									}
								}

								// This runs for every type of value, including ones not matched
								// above, because goToNextStr scans forward to the next key.
								n_str = goToNextStr(br);
								break;

							case "relation":
								do {
									n_char = goToNextChar(br);
								} while (n_char != ';');
								char as6 = (char) br.read();
								String value6Str = getSafeValue(br);
								if (as6 == 'a' || as6 == 's') {
									int value6 = Integer.parseInt(value6Str);
									int i_rel = 0;
									if (value6 == 0) {
										LOG.info("relation is null");
										n_str = goToNextStr(br);
									} else if (as6 == 'a' && value6 != 0) {
										if (flag == 0 && page.current.rel == null) {
											page.current.rel = new Relation();
										} else if (flag == 1 && page.persistent.rel == null) {
											page.persistent.rel = new Relation();
										}
										n_str = goToNextStr(br);
										// Handles exactly value6 keys of the relation array. Each
										// case stores its value and reads the following key.
										for (; i_rel < value6; i_rel++) {
											LOG.info("relation: " + n_str);
											switch (n_str) {
											case "firstimage":
												if (flag == 0) {
													page.current.rel.firstimage = goToNextStr(br);
												} else if (flag == 1) {
													page.persistent.rel.firstimage = goToNextStr(br);
												}
												n_str = goToNextStr(br);
												break;
											case "references":
												// In the three list cases below, each element is
												// read with goToNextStr, which scans past values
												// that are not strings. In an array like
												// s:5:"start";b:1; the element stored is therefore
												// the string key.
												do {
													n_char = goToNextChar(br);
												} while (n_char != ';');
												char as_ref = (char) br.read();
												int value_ref = getValue(br);
												int i_ref = 0;
												// A length of zero with an 's' type means an empty
												// string, which leaves the field unset.
												if (as_ref == 's' && value_ref == 0) {
													LOG.info("references is null");
												} else if (as_ref == 'a' && value_ref != 0) {
													if (flag == 0) {
														page.current.rel.references = new String[value_ref];
													} else if (flag == 1) {
														page.persistent.rel.references = new String[value_ref];
													}
													while (i_ref < value_ref) {
														if (flag == 0) {
															page.current.rel.references[i_ref] = goToNextStr(br);
														} else if (flag == 1) {
															page.persistent.rel.references[i_ref] = goToNextStr(br);
														}
														i_ref++;
													}
												}
												n_str = goToNextStr(br);
												break;
											case "hasPart":
												do {
													n_char = goToNextChar(br);
												} while (n_char != ';');
												char as_hP = (char) br.read();
												int value_hP = getValue(br);
												int i_hP = 0;
												if (as_hP == 's' && value_hP == 0) {
													LOG.info("hasPart is null");
												} else if (as_hP == 'a' && value_hP != 0) {
													if (flag == 0) {
														page.current.rel.hasPart = new String[value_hP];
													} else if (flag == 1) {
														page.persistent.rel.hasPart = new String[value_hP];
													}
													while (i_hP < value_hP) {
														if (flag == 0) {
															page.current.rel.hasPart[i_hP] = goToNextStr(br);
														} else if (flag == 1) {
															page.persistent.rel.hasPart[i_hP] = goToNextStr(br);
														}
														i_hP++;
													}
												}
												n_str = goToNextStr(br);
												break;
											case "isReferencedBy":
												do {
													n_char = goToNextChar(br);
												} while (n_char != ';');
												char as_iR = (char) br.read();
												int value_iR = getValue(br);
												int i_iR = 0;
												if (as_iR == 's' && value_iR == 0) {
													LOG.info("hasPart is null");
												} else if (as_iR == 'a' && value_iR != 0) {
													if (flag == 0) {
														page.current.rel.isReferencedBy = new String[value_iR];
													} else if (flag == 1) {
														page.persistent.rel.isReferencedBy = new String[value_iR];
													}
													while (i_iR < value_iR) {
														if (flag == 0) {
															page.current.rel.isReferencedBy[i_iR] = goToNextStr(br);
														} else if (flag == 1) {
															page.persistent.rel.isReferencedBy[i_iR] = goToNextStr(br);
														}
														i_iR++;
													}
												}
												n_str = goToNextStr(br);
												break;
											default:
												// skipValue passes over the unknown value, including
												// nested arrays, so the next string read is a key
												// and not part of that value.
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

							default:
								// Unknown keys are logged and their values skipped, so keys added
								// to the format later do not break the parse.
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
			LOG.info("file do not exist");
			throw e;
		} finally {
			// This runs on every exit, including the early return on a null key. The outer catch
			// logs a missing file and throws it again to the caller.
			if (br != null) {
				br.close();
			}
			if (fis != null) {
				fis.close();
			}
		}

	}

	/*
	 * Parse interaction information from the change file for the page
	 */
	private void parseLogs(Page page, String changeFilePath) throws IOException {
		Iterable<String> lines = FileUtility.readLines(changeFilePath);
		// Each line that matches becomes one DokuWikiNOP added to page.edits. Lines that do not
		// match are skipped.
		for (String line : lines) {
			// Line format: timestamp ip type resource user description[\textra]
			String regex = "(\\d+)\\s*(\\d+\\.+\\d+\\.+\\d+\\.+\\d+)\\s*([A-Za-z]?)\\s*(\\S*)\\s*([a-zA-Z0-9]*)\\s*(.*)";
			Pattern pattern = Pattern.compile(regex);
			Matcher m = pattern.matcher(line);

			if (m.find()) {
				// The first group is parsed with Integer.parseInt, so a number beyond the int
				// range throws NumberFormatException.
				long timestamp = Integer.parseInt(m.group(1));
				// The type letter is optional in the pattern. '\0' marks a line that has none.
				char type = m.group(3).isEmpty() ? '\0' : m.group(3).charAt(0);
				String resourceUri = m.group(4);
				String user = m.group(5);
				String description = m.group(6);
				ArrayList<StringsPair> extra = new ArrayList<StringsPair>();
				extra.add(new StringsPair("ip", m.group(2)));

				// Get the extra text if any
				int i = description.indexOf('\t');
				// Text after the first tab goes into the extra list. Example: "fixed typo\tnote"
				// gives the description "fixed typo" and extra_text "note". A tab at index 0 is
				// not split off.
				if (i > 0) {
					String extraTxt = description.substring(i + 1);
					extra.add(new StringsPair("extra_text", extraTxt));
					description = description.substring(0, i).trim();
				} else {
					description = description.trim();
				}

				DokuWikiNOP e = new DokuWikiNOP(timestamp, resourceUri, user, description, extra, type);
				page.edits.add(e);
			}
		}
	}

	public void parseAccessLog() {
		File file = new File(ACCESS_LOG_PATH);
		FileReader fis = null;
		BufferedReader br = null;
		try {
			// The loop runs once for each line that FileUtility.readLines yields for the same
			// file, while br.readLine supplies the line itself.
			fis = new FileReader(file);
			br = new BufferedReader(fis);
			String line;
			int cnt = 0;

			int passed = 0;
			for (String i : FileUtility.readLines(ACCESS_LOG_PATH)) {
				line = br.readLine();

				// Line format: ip - user [date] "METHOD resource ..." ... "application"
				String regex = "^(\\d+\\.+\\d+\\.+\\d+\\.+\\d+)\\s+\\-\\s+(\\S+)\\s+\\[(.*)\\]\\s+\"[A-Z]+\\s+(\\S*)\\s+.*\"(.*)\"$";
				Pattern pattern = Pattern.compile(regex);
				Matcher m = pattern.matcher(line);

				// Locale.US makes the English month abbreviations parse on any default locale.
				// ZZZZ accepts a numeric offset such as +0200.
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy:HH:mm:ss ZZZZ", Locale.US);
				if (m.find()) {
					cnt++;
					// group(0) is the whole matched line, so the full log line becomes the entry's
					// description.
					String description = m.group(0);
					String ip = m.group(1);
					String user = m.group(2);
					String date = m.group(3);
					// Example: "/ns/page" becomes the page id "ns:page".
					String resource = m.group(4).substring(1).replace("/", ":");
					System.out.println(resource);
					String application = m.group(5);

					List<StringsPair> extra = new ArrayList<StringsPair>();
					java.util.Date gmt;
					// A line with an unparsable date is skipped like a line that does not match.
					try {
						gmt = sdf.parse(date);
					} catch (ParseException e) {
						passed++;
						continue;
					}
					// seconds since epoch, as in the .changes files
					long epoch = gmt.getTime() / 1000;
					extra.add(new StringsPair("ip", ip));
					extra.add(new StringsPair("application", application));

					DokuWikiNOP e = new DokuWikiNOP(epoch, resource, user, description, extra);

					// The map is created on the first match, so a log with no matching line leaves
					// access null.
					if (access == null) {
						access = ArrayListMultimap.create();
					}
					// Keyed by the resource converted to a page id, so parseAllPages can look
					// entries up by Page.uri.
					access.put(resource, e);
				} else {
					System.out.println(line);
					passed++;
				}

			}

			// Exceptions are printed here and not thrown, so parseAllPages goes on without views
			// when the log cannot be read.
			System.out.println("Parsed " + cnt + ", skipped " + passed);
		} catch (FileNotFoundException e) {
			System.out.println("file do not exist");
		} catch (IOException e) {
			System.out.println("IO exception!");
		} finally {
			IOUtils.closeQuietly(br);
		}
	}

	public void parseAllPages() { // parse all pages
		// This must run first, because the page loop below takes each page's views from the access
		// map.
		parseAccessLog();

		try {
			for (String line : FileUtility.readLines("files/l3swiki/pages.20140910.all")) {
				// A line with a tab lists several page ids to merge into one page. Any other line
				// is one page id.
				if (line.indexOf('\t') != -1) {
					System.out.println(" two or more Resources");
					parseResourceGroup(line);
				} else {
					Page p = new Page();
					p.uri = line;
					// Page ids map to files by replacing ':' with the path separator. Example:
					// "wiki:syntax" becomes META_PATH/wiki/syntax.meta.
					String metaPath = META_PATH + File.separatorChar + line.replace(':', File.separatorChar) + ".meta";
					String changesPath = META_PATH + File.separatorChar + line.replace(':', File.separatorChar)
							+ ".changes";

					// A page is written only when both files exist. Otherwise it is skipped
					// without a message.
					if (new File(metaPath).exists() && new File(changesPath).exists()) {
						p.path = metaPath;
						// The namespace is everything before the last ':'. For "wiki:syntax" it is
						// "wiki", and an id with no colon has none.
						int prefix = line.lastIndexOf(':');
						if (prefix != -1) {
							String namespaceStr = line.substring(0, prefix);
							p.ns = new Namespace(namespaceStr);
						} else
							p.ns = null;
						parseMeta(p, metaPath);

						parseLogs(p, changesPath);

						// iterate through all access logs for page p
						if (access != null) {
							// Guava's Multimap.get returns an empty collection for an id with no
							// entries, so pages never viewed get no views.
							for (NOP nop : access.get(p.uri)) {
								p.views.add(nop);
							}
						}

						// serialize the object p
						materialize(p);
					}
				}
			}
		} catch (FileNotFoundException e) {
			System.out.println("file do not exist");
		} catch (IOException e) {
			// A RuntimeException from materialize, such as an existing output file, is not caught
			// here and ends the whole run.
			System.out.println("IO exception!");
		}
	}

	// parse the pages which have the same information and being considered be one
	// page (e.g. overview), store data into the new page
	@SuppressWarnings("null")
	public void parseResourceGroup(String line) throws IOException {
		Page p = new Page();
		// The ids are split on any whitespace, which includes the tab that marked the line as a
		// group.
		String res[] = line.split("\\s+");
		String metaFilesPath[] = new String[res.length];
		long latestAccessTime = 0;
		String metaFilePath = null;
		for (int i = 0; i < res.length; i++) {
			String changesPath = META_PATH + File.separatorChar + res[i].replace(':', File.separatorChar) + ".changes";

			// The edits of every member with a .changes file are added to the one page.
			if (changesPath != null && new File(changesPath).exists()) {
				parseLogs(p, changesPath);
			}

			metaFilesPath[i] = META_PATH + File.separatorChar + res[i].replace(':', File.separatorChar) + ".meta";
			if (new File(metaFilesPath[i]).exists()) {
				Path file = Paths.get(metaFilesPath[i]);
				try {
					// Only the member whose .meta file has the latest last-access time gives the
					// page its uri, path, namespace and metadata. A time of 0 or earlier is never
					// chosen.
					BasicFileAttributes attrs = Files.readAttributes(file, BasicFileAttributes.class);
					FileTime time = attrs.lastAccessTime();
					// keep the most recently accessed meta file of the group
					if (time.toMillis() > latestAccessTime) {
						latestAccessTime = time.toMillis();
						metaFilePath = metaFilesPath[i];
						p.uri = res[i];
						p.path = metaFilePath;
						int prefix = res[i].lastIndexOf(':');
						if (prefix != -1) {
							// Get the namespace
							String namespaceStr = res[i].substring(0, prefix);
							p.ns = new Namespace(namespaceStr);
						} else
							p.ns = null;
					}
				} catch (IOException exception) {
					// A member whose attributes cannot be read is left out of the choice.
					exception.printStackTrace();
				}
			}
		}

		// metaFilePath is set only when at least one member has a .meta file whose attributes
		// could be read; a group without one is skipped, like a single page without its files.
		if (metaFilePath == null) {
			return;
		}
		parseMeta(p, metaFilePath);

		materialize(p);
	}

	private void internalTestParse() throws IOException {
		// Walks every file with the "changes" extension below META_PATH, in subfolders too, and
		// parses each one with its folder as the namespace source.
		Iterator<File> fs = FileUtils.iterateFiles(new File(META_PATH), new String[] { "changes" }, true);
		while (fs.hasNext()) {
			File f = fs.next();
			parseResource(f.getAbsolutePath(), f.getParent());
		}
	}

	public void parseResource(String resourceChangePath, String resourceParentPath) throws IOException {
		int i = resourceChangePath.lastIndexOf('.');
		// The extension is cut at the last dot, so "/m/ns/page.changes" gives "/m/ns/page", and
		// its .meta sits beside it.
		String resourcePath = resourceChangePath.substring(0, i);
		String resourceMetaPath = resourcePath + ".meta";
		LOG.info(resourceMetaPath);
		if (!new File(resourceMetaPath).exists()) {
			return;
		}

		Page p = new Page();
		p.path = resourceMetaPath;

		// The path must start with META_PATH followed by one separator. With META_PATH "/m",
		// "/m/ns/page" becomes "ns/page" and then the id "ns:page".
		p.uri = resourcePath.substring(META_PATH.length() + 1).replace(File.separatorChar, ':');

		if (resourceParentPath != null) {
			// A parent folder longer than META_PATH gives a namespace, such as "ns" for "/m/ns".
			// The root folder itself gives none.
			if (META_PATH.length() < resourceParentPath.length()) {
				// Get the namespace uri
				String namespaceStr = resourceParentPath.substring(META_PATH.length() + 1).replace(File.separatorChar,
						':');
				p.ns = new Namespace(namespaceStr);
			} else
				p.ns = null;
		} else {
			p.ns = null;
		}

		parseMeta(p, resourceMetaPath);

		parseLogs(p, resourceChangePath);
		// materialize p to file
		materialize(p);
	}

	public void materialize(Page obj) throws IOException {
		// The page id plus ".dat" is URL-encoded, so ':' and separators become %3A and %2F, and
		// the id fits in one file name within OUTPUT_PATH.
		String fileName = obj.uri + ".dat";
		try {
			String encodedFilename = OUTPUT_PATH + File.separator + URLEncoder.encode(fileName, "UTF-8");

			File f = new File(encodedFilename);
			// An existing file is never overwritten. The RuntimeException stops the run, so the
			// output folder must be emptied before a second run.
			if (f.exists()) {
				throw new RuntimeException("Page " + fileName
						+ " has already been materialized. Consider removing the existing file (" + encodedFilename
						+ ") before proceed");
			}

			// FileUtility.serialize reports failure by returning false, which is turned into an
			// IOException here.
			boolean res = FileUtility.serialize(obj, encodedFilename);
			if (!res) {
				throw new IOException(
						"Unknown error occurs when writing the page " + fileName + " to " + encodedFilename);
			}

		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch is not expected
			// to run.
			throw new RuntimeException("Error parsing page uri: " + fileName);
		}
	}

	void testAccessCache() {
		if (access != null) {
			// Prints each page id with the description() of every access entry stored for it.
			for (Map.Entry<String, NOP> e : access.entries()) {
				System.out.println(e.getKey() + ": " + e.getValue().description());
			}
		}
	}

	@SuppressWarnings("unchecked")
	void testRelationsFromMaterializedPages(String inpath) throws ClassNotFoundException, IOException {
		File folder = new File(inpath);
		// Keeps names ending in "dat". File.list returns null when inpath is not a readable
		// folder, and the loop below then throws NullPointerException.
		String[] fileLists = folder.list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				return name.endsWith("dat");
			}

		});

		for (String s : fileLists) {
			// Each file is read back as a Page, and the references of its current metadata are
			// printed when present.
			Page p = (Page) FileUtility.read(inpath + File.separator + s);
			System.out.println("=================================\n" + p.uri);
			MetaData cur = p.current;
			if (cur != null) {
				Relation rel = cur.rel;
				if (rel != null && rel.references != null) {
					for (String r : rel.references) {
						System.out.println(" ==> " + r);
					}
				}
			}
		}
	}
	
	public static void main(String[] args) {
		DokuWikiParser dwp = new DokuWikiParser();
		// The arguments are the metadata root, the access log path and the output folder, in that
		// order. Fewer than three throws ArrayIndexOutOfBoundsException.
		dwp.META_PATH = args[0];
		dwp.ACCESS_LOG_PATH = args[1];
		dwp.OUTPUT_PATH = args[2];

		dwp.parseAllPages();
	}

}
