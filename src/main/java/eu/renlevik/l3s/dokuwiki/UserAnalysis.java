/*
 * Groups the edit and view actions of wiki pages by user name and turns them into per-user daily
 * counts. extractUsers reads every ".dat" page in a directory and adds each action to a multimap
 * keyed by user. buildUserTimeline maps each action's epoch-second timestamp to a yyyymmdd
 * integer, sorts the values and counts runs of equal days as [day, count] pairs. main writes these
 * pairs to a tab-separated file.
 */
package eu.renlevik.l3s.dokuwiki;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import eu.renlevik.l3s.model.log.NOP;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tuan.core.SerializableNull;
import tuan.io.FileUtility;

public class UserAnalysis {
	final private static Logger LOG = LoggerFactory.getLogger(UserAnalysis.class);
	/**
	 * Adds all edits and then all views of the page under their user names; the multimap keeps
	 * duplicates, so repeated actions each count.
	 */
	public static void extractUsers(Page p, Multimap<String, NOP> cache){
		if(p!= null){
			System.out.println(p.edits.size());
			for(int i = 0; i<p.edits.size(); i++){
				String username = p.edits.get(i).user();
				cache.put(username, p.edits.get(i));
			}
			
			for(int i = 0; i<p.views.size(); i++){
				String username = p.views.get(i).user();
				cache.put(username, p.views.get(i));
			}
		}
		else{
			System.out.println("page is null");
		}
		
	}
	
	public static void extractUsers(String rootDirectory, Multimap<String, NOP> cache) throws IOException, ClassNotFoundException{
		System.out.println("test: " + rootDirectory);
		File folder = new File(rootDirectory);
		for (File f : folder.listFiles()) {
			if(!f.getName().endsWith("dat"))continue;			
			// read page instance
			Page p = read(f.getAbsolutePath());
			extractUsers(p, cache);
	
		}
	}
	
	/**
	 * Sorting puts equal days next to each other, so one pass counts each run; days A, A, B give
	 * [A, 2] and [B, 1], in ascending day order per user.
	 */
	public static Multimap<String, int[]> buildUserTimeline(Multimap<String, NOP> input){
		// per user: list of <date, #actions>
		Multimap<String, int[]> timeline = ArrayListMultimap.create();
		Set<String> usernames = input.keySet();
		for(String username: usernames){
			Collection<NOP> nops = input.get(username);
			
			int[] times = new int[nops.size()];
			int i = 0;
			for(NOP nop: nops){
				times[i] = time2date(nop.timestamp());
				i += 1;
			}
			
			Arrays.sort(times);
			int count = 0;
			// -1 marks that no run has started; day values are positive, so the first item always
			// opens a run, and a pair is emitted only when the day changes.
			int prev = -1;
			for(int j = 0; j<times.length; j++){
				System.out.println(prev + "vs. " + times[j]);
				if(prev == times[j]){
					count += 1;
				}
				else{
					if(prev != -1){
						int[] value = new int[2];
						value[0] = prev;
						value[1] = count;
						timeline.put(username, value);
					}
					count  = 1;
					prev = times[j];
				}
				
			}
			
			// Emits the last open run, which the loop never closes; a user with no actions gets no
			// pairs.
			if(prev != -1){
				int[] value = new int[2];
				value[0] = prev;
				value[1] = count;
				timeline.put(username, value);
			}
		}
		return timeline;
	}
	
	/**
	 * Same run counting, but only over actions whose type equals the given char; a user with no
	 * matching actions gets no pairs.
	 */
	public static Multimap<String, int[]> buildUserTimeline(Multimap<String, NOP> input, char type){
		// per user: list of <date, #actions of the given type>
		Multimap<String, int[]> timeline = ArrayListMultimap.create();
		Set<String> usernames = input.keySet();
		for(String username: usernames){
			Collection<NOP> nops = input.get(username);
			
			ArrayList<Integer> arrayList = new ArrayList<Integer>();
			for(NOP nop: nops){
				if(nop.type() == type){
					arrayList.add(time2date(nop.timestamp()));
				}
			}
			
			Object[] items = arrayList.toArray();
			
			Arrays.sort(items);
			int count = 0;
			int prev = -1;
			for(int j = 0; j<items.length; j++){
				System.out.println(prev + "vs. " + items[j]);
				// The cast unboxes the Integer, so days are compared as int values.
				if(prev == (Integer)items[j]){
					count += 1;
				}
				else{
					if(prev != -1){
						int[] value = new int[2];
						value[0] = prev;
						value[1] = count;
						timeline.put(username, value);
					}
					count  = 1;
					prev = (Integer)items[j];
				}
				
			}
			
			if(prev != -1){
				int[] value = new int[2];
				value[0] = prev;
				value[1] = count;
				timeline.put(username, value);
			}
		}
		return timeline;
	}
	
	
	/**
	 * Logs a warning and returns null for a file holding the empty marker object; the caller
	 * passes the null on to extractUsers.
	 */
	private static Page read(String path) throws ClassNotFoundException, IOException{
		Object obj = FileUtility.read(path);
		if(obj instanceof SerializableNull){
			LOG.warn("File " + path + " has no content.");
			return null;
		}
		return (Page)obj;
	}
	
	/**
	 * Epoch seconds become milliseconds for DateTime in the default time zone, and the day is
	 * packed as year*10000 + month*100 + day, so numeric order matches date order.
	 */
	private static int time2date(long epoch){
		DateTime dt = new DateTime(epoch*1000);
		return dt.getYear()*10000 + dt.getMonthOfYear()*100+dt.getDayOfMonth();
	}

	/**
	 * args[0] is the directory of page files and args[1] the output file, which gets one line per
	 * user and day: user, day and count, separated by tabs.
	 */
	public static void main(String[] args) throws ClassNotFoundException, IOException {
		String root = args[0];
		Multimap<String, NOP> cache  = ArrayListMultimap.create();
		
		extractUsers(root, cache);
		Multimap<String, int[]> timeline = buildUserTimeline(cache);
		
		String outputPath = args[1];
		FileWriter writer = new FileWriter(new File(outputPath));
		for(Map.Entry<String, Collection<int[]>> e: timeline.asMap().entrySet()){
			for(int[] ints: e.getValue()){
				writer.write(e.getKey()+'\t');
				writer.write(ints[0] + "\t" + ints[1]+'\n');
			}
		}
		
		writer.flush();
		writer.close();
	}

}
