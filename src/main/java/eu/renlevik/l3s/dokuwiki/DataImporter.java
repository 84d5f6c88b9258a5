/*
 * Loads serialized wiki page objects from the ".dat" files of one directory into database tables
 * through batched inserters. The constructor connects and builds, for each of seven tables, a
 * column schema and an inserter that writes every BATCH_SIZE rows. main calls importNamespaces
 * before importPages, because page rows look up their namespace id by label. Each page row is
 * flushed and its id read back by path, and that id keys the page's table-of-contents, contributor
 * and action rows. close flushes the namespace inserter and ends the connection.
 */
package eu.renlevik.l3s.dokuwiki;

import eu.renlevik.l3s.io.DataFactory;
import eu.renlevik.l3s.model.log.NOP;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.LinkedHashMap;
import java.util.ListIterator;

import javatools.database.Column;
import javatools.database.Database;
import javatools.database.SQLType;

import tuan.core.SerializableNull;
import tuan.io.FileUtility;

public class DataImporter {
	 private Database db;
	 
	 private Database.Inserter namespaceInserter;
	 private Column namespaceSchema[];
	 
	 private Database.Inserter contributorInserter;
	 private Column contributorSchema[];
	 
	 private Database.Inserter nopInserter;
	 private Column nopSchema[];
	 
	 private Database.Inserter nopExtraInserter;
	 private Column nopExtraSchema[];
	 
	 private Database.Inserter pageInserter;
	 private Column pageSchema[];
	 
	 private Database.Inserter tocInserter;
	 private Column tocSchema[];
	 
	 private Database.Inserter linkInserter;
	 private Column linkSchema[];
	 
	 /**
	  * Number of rows each inserter buffers before writing them; the edit and view loops in
	  * importPages also send rows in chunks of this size.
	  */
	 public static final int BATCH_SIZE = 10;
	 
	public DataImporter() throws IOException{
		try{
			db = DataFactory.connectDB();
			if(db != null)System.out.println("connect successful");
		}
		catch(Exception e){
			// Any connection failure is rethrown as IOException, so callers of the constructor
			// handle one checked type.
			throw new IOException(e);
		}
		
		// In each schema the column order must match the order of values passed to insert for that
		// table; for example, pageSchema has 16 columns and the page insert passes 16 values in
		// the same order.
		namespaceSchema = new Column[1];
		namespaceSchema[0] = new Column("`label`", SQLType.ansivarchar);

		
		contributorSchema = new Column[3];
		contributorSchema[0] = new Column("`page_id`", SQLType.ansiinteger);
		contributorSchema[1] = new Column("`contributor`", SQLType.ansivarchar);
		contributorSchema[2] = new Column("`contribute`", SQLType.ansivarchar);
		
		
		nopSchema = new Column[6];
		nopSchema[0] = new Column("`page_id`", SQLType.ansiinteger);
		nopSchema[1] = new Column("`timestamp`", SQLType.ansitimestamp);
		nopSchema[2] = new Column("`resource`", SQLType.ansivarchar);
		nopSchema[3] = new Column("`user`", SQLType.ansivarchar);
		nopSchema[4] = new Column("`description`", SQLType.ansivarchar);
		nopSchema[5] = new Column("`type`", SQLType.ansichar);
		
		nopExtraSchema = new Column[3];
		nopExtraSchema[0] = new Column("`nop_id`", SQLType.ansiinteger);
		nopExtraSchema[1] = new Column("`key`", SQLType.ansivarchar);
		nopExtraSchema[2] = new Column("`value`", SQLType.ansivarchar);
		
		pageSchema = new Column[16];
		pageSchema[0] = new Column("`namespace_id`", SQLType.ansiinteger);
		pageSchema[1] = new Column("`current_title`", SQLType.ansivarchar);
		pageSchema[2] = new Column("`uri`", SQLType.ansivarchar);
		pageSchema[3] = new Column("`path`", SQLType.ansivarchar);
		pageSchema[4] = new Column("`current_date_created`", SQLType.ansitimestamp);
		pageSchema[5] = new Column("`current_date_modified`", SQLType.ansitimestamp);
		pageSchema[6] = new Column("`current_date_valid`", SQLType.ansitimestamp);
		pageSchema[7] = new Column("`current_creator`", SQLType.ansivarchar);
		pageSchema[8] = new Column("`current_desc_abstract`", SQLType.ansivarchar);
		pageSchema[9] =new Column("`raw`", SQLType.ansiblob);
		pageSchema[10] = new Column("`current_lastchange_date`", SQLType.ansitimestamp);
		pageSchema[11] = new Column("`current_lastchange_ip`", SQLType.ansivarchar);
		pageSchema[12] = new Column("`current_lastchange_type`", SQLType.ansivarchar);
		pageSchema[13] = new Column("`current_lastchange_id`", SQLType.ansivarchar);
		pageSchema[14] = new Column("`current_lastchange_user`", SQLType.ansivarchar);
		pageSchema[15] = new Column("`current_lastchange_sum`", SQLType.ansivarchar);
		
		tocSchema = new Column[5];
		tocSchema[0] = new Column("`page_id`", SQLType.ansiinteger);
		tocSchema[1] = new Column("`hid`", SQLType.ansivarchar);
		tocSchema[2] = new Column("`title`", SQLType.ansivarchar);
		tocSchema[3] = new Column("`type`", SQLType.ansivarchar);
		tocSchema[4] = new Column("`level`", SQLType.ansivarchar);
		
		linkSchema = new Column[2];
		linkSchema[0] = new Column("`from`", SQLType.ansivarchar);
		linkSchema[1] = new Column("`to`", SQLType.ansivarchar);
		
		// One inserter per table, each bound to its schema and batch size; an SQLException here is
		// rethrown as IOException like a connection failure.
		try{
			namespaceInserter = db.newInserter("dokuwiki_namespace", namespaceSchema);
			namespaceInserter.setBatchSize(BATCH_SIZE);
			
			contributorInserter = db.newInserter("dokuwiki_contributor", contributorSchema);
			contributorInserter.setBatchSize(BATCH_SIZE);
			
			nopInserter = db.newInserter("dokuwiki_nop", nopSchema);
			nopInserter.setBatchSize(BATCH_SIZE);
			
			nopExtraInserter = db.newInserter("dokuwiki_nop_extra", nopExtraSchema);
			nopExtraInserter.setBatchSize(BATCH_SIZE);
			
			pageInserter = db.newInserter("dokuwiki_page", pageSchema);
			pageInserter.setBatchSize(BATCH_SIZE);
			
			tocInserter = db.newInserter("dokuwiki_toc", tocSchema);
			tocInserter.setBatchSize(BATCH_SIZE);
			
			linkInserter = db.newInserter("dokuwiki_links", linkSchema);
			linkInserter.setBatchSize(BATCH_SIZE);
			
		}
		catch(SQLException e){
			throw new IOException(e);
		}
	}
	
	/**
	 * Makes two passes: it first collects each distinct namespace label with its parent's label,
	 * in file order, and then inserts the labels and links each one to its parent's database id.
	 */
	public void importNamespaces(String rootDirectory) throws ClassNotFoundException, IOException, SQLException{
		LinkedHashMap<String, String> ns2parent = new LinkedHashMap<String, String>();
		File folder = new File(rootDirectory);
		
		for (File f : folder.listFiles()) {
			// Only names ending in "dat" are read; read returns null when the file holds the empty
			// marker object, and such pages are skipped.
			if(!f.getName().endsWith("dat"))continue;
			
			// read page instance
			Page p = read(f.getAbsolutePath());
			if(p == null)continue;
			
			// Namespace
			// namespace not collected yet
			if(p.ns != null){
				String ns = p.ns.label;
				if(ns != null && !ns.isEmpty() && !ns2parent.containsKey(ns)){
					// The first page seen with a label fixes its parent; the label maps to the
					// empty string unless that page's namespace has a parent.
					ns2parent.put(ns, "");
					if(p.ns.parent != null){
						ns2parent.put(ns, p.ns.parent.label);
					}
				}
			}
			
		}
		
		// insert namespaces
		// Only labels are inserted here. parent_id is set afterwards by label, since a parent's id
		// is assigned by the database.
		for(String k: ns2parent.keySet()){
			namespaceInserter.insert(new Object[]{k});
		}
		// Flushing here puts every label in the table before the id lookups below, which would
		// otherwise miss rows still held in the batch.
		namespaceInserter.flush();
		
		System.out.println(checkCount("dokuwiki_namespace") + "\n");
		
		// updating parent_ids
		for(String key: ns2parent.keySet()){
			String value = null;
			if(ns2parent.get(key) != null && !ns2parent.isEmpty()){
				value = ns2parent.get(key);
				if(value != null && namespaceExist(value)){
					int parent_id = getNamespaceId(value);
					
					// A lookup result of Integer.MAX_VALUE leaves parent_id unchanged for that
					// label.
					if(parent_id == Integer.MAX_VALUE){
						continue;
					}
					else {
						String sql = "UPDATE dokuwiki_namespace SET parent_id = " + parent_id + " WHERE label = ?";
						db.executeUpdate(sql, new String[]{key});
					}
				}
				else{
					// update nothing 
				}
			}
		}
	}

	
	/**
	 * For each page file, writes one page row and then its toc, contributor, edit, link and view
	 * rows; the namespace table must already hold the labels, as after importNamespaces.
	 */
	public void importPages(String rootDirectory) throws SQLException, ClassNotFoundException, IOException{
		File folder = new File(rootDirectory);
		
		for (File f : folder.listFiles()) {
			if(!f.getName().endsWith("dat"))continue;
			
			Page p = read(f.getAbsolutePath());
			if(p == null)continue;
			
			// namespace_id is -1 when the page has no namespace label or when the lookup returns
			// Integer.MAX_VALUE.
			int namespace_id = 0;
			if(p.ns != null && p.ns.label != null){
				namespace_id = getNamespaceId(p.ns.label);
			}
			else{
				namespace_id = -1;
			}
			if(namespace_id == Integer.MAX_VALUE)namespace_id = -1;
			
			// Lines are appended with no separator, so lines "a" and "b" are stored as "ab".
			StringBuffer raw = new StringBuffer();
			for(String line: FileUtility.readLines(p.path)){
				raw.append(line);
			}
			
			
			int page_id = 0;
			
			try{
				/**insert page**/
				Timestamp date_created = null;
				Timestamp date_modified = null;
				Timestamp date_valid = null;
				if(p.current.date != null){
					date_created = convert(p.current.date.created);
					date_modified = convert(p.current.date.modified);
					date_valid = convert(p.current.date.valid);
				}
				
				String abstr = "";
				if(p.current.description != null){
					abstr = p.current.description.abst;
					
				}
				
				
				// Defaults when the page has no last-change record: a NULL date, empty strings and
				// type 'C'.
				Timestamp lastChangeDate = null;
				String lastChangeIp = "";
				char lastChangeType = 'C';
				String lastChangeId = "";
				String lastChangeUser  = "";
				String lastChangeSum = "";
				
				
				
				String title = "";
				if(p.current.title != null){
					title = p.current.title;
				}
				
				if(p.current.lastChange != null){
					lastChangeDate = convert(p.current.lastChange.date);
					lastChangeIp = p.current.lastChange.ip;
					lastChangeType = p.current.lastChange.type;
					lastChangeId = p.current.lastChange.id;
					lastChangeUser = p.current.lastChange.user;
					lastChangeSum = p.current.lastChange.sum;
				}
				
				// insert into dokuwiki_page
				pageInserter.insert(new Object[]{
						namespace_id,
						title.length() > 0 ? title: "",
						p.uri,
						p.path,
						date_created,
						date_modified,
						date_valid,
						p.current.creator,
						abstr.length() > 0 ? abstr: "",
						raw.toString().length() > 0 ? raw.toString():"",
						lastChangeDate,
						lastChangeIp.length() > 0 ? lastChangeIp: "",
						lastChangeType,
						lastChangeId,
						lastChangeUser,
						lastChangeSum.length() > 0 ? lastChangeSum: ""			
				});
				
				// The page row is flushed at once so that getPageId can find it by path; every
				// dependent row below needs this id, and two pages with the same path would share
				// one lookup.
				pageInserter.flush();
				
				page_id = getPageId(p.path);
				
				/**insert toc**/
				if(p.current.description != null && p.current.description.toc != null && p.current.description.toc.length > 0){
					for(int i=0; i<p.current.description.toc.length; i++){
						tocInserter.insert(new Object[]{
								page_id,
								p.current.description.toc[i].hid,
								p.current.description.toc[i].title,
								p.current.description.toc[i].type,
								p.current.description.toc[i].level
						});
					}
					tocInserter.flush();
				}
				
				/**insert contributor **/
				if(p.current.contributor != null){
					// One row per contributor key, with the map's value in the `contribute`
					// column.
					for(String contributor: p.current.contributor.keySet()){
						contributorInserter.insert(new Object[]{
								page_id,
								contributor,
								p.current.contributor.get(contributor)
						});
					}
					contributorInserter.flush();
				}
				
				/**insert edits **/
				
				ListIterator<NOP> edits_iter = p.edits.listIterator();
				NOP e;
				while(edits_iter.hasNext()){
					for(int i=0; i<BATCH_SIZE; i++){
						if(edits_iter.hasNext()){
							e = edits_iter.next();
							nopInserter.insert(new Object[]{
									page_id,
									convert(e.timestamp()),
									e.resource(),
									e.user(),
									e.description(),
									e.type()
							});
						}
					}
					nopInserter.flush();
				}
				
				// Link rows store the page's uri and each referenced destination, not page ids.
				if(p.current != null && p.current.rel!= null && p.current.rel.references != null){
					for(String destination: p.current.rel.references){
						linkInserter.insert(new Object[]{
							p.uri,
							destination
						});
					}
					
					linkInserter.flush();
				}
				/* insert views */
				
				ListIterator<NOP> views_iter = p.views.listIterator();
				while(views_iter.hasNext()){
					for(int i=0; i<BATCH_SIZE; i++){
						if(views_iter.hasNext()){
							e = views_iter.next();
							nopInserter.insert(new Object[]{
									page_id,
									convert(e.timestamp()),
									e.resource(),
									e.user(),
									e.description(),
									e.type()
							});
						}
					}
					nopInserter.flush();
				}
			}
			catch(SQLException e){
				// The message of the chained next exception, if any, becomes the IOException
				// detail; rethrowing stops the import at this page, after earlier pages were
				// already written.
				String details = e.getNextException() == null? "" : e.getNextException().getMessage();
				e.printStackTrace();
				throw new IOException(details);
			}
			
		}
	}
	
	public void close() throws SQLException{

		namespaceInserter.flush();
		if(db != null)db.close();
	}
	
	
	public void test() throws ClassNotFoundException, IOException, NullPointerException{
		File folder = new File("files/tmp");
		
		for (File f : folder.listFiles()) {
			if(!f.getName().endsWith("dat"))continue;
			Page p = read(f.getAbsolutePath());
			if(p == null)continue;
			if(p.ns.label != null){
				System.out.print(p.ns.label);
				if(p.ns.parent != null){
					System.out.print("   ns_p:" +p.ns.parent.label);
				}
				System.out.println();
			}
		}
	}
	
	/**
	 * args[0] is the directory of page files; namespaces are imported first so that page rows can
	 * find their namespace ids.
	 */
	public static void main(String[] args) throws IOException, ClassNotFoundException, SQLException {
		DataImporter di = new DataImporter();
		
		di.importNamespaces(args[0]);
		di.importPages(args[0]);
		di.close();
	}
	
	/**
	 * A file holding the marker object yields null; anything else is cast to Page.
	 */
	private static Page read(String path) throws ClassNotFoundException, IOException{
		Object obj = FileUtility.read(path);
		if(obj instanceof SerializableNull)return null;
		return (Page)obj;
	}
	
	
	private int getNamespaceId(String namespacelabel) throws SQLException{
		String sql = "SELECT id FROM dokuwiki_namespace WHERE label = ?";
		return db.queryIntValue(sql, new String[]{namespacelabel});
	}
	
	/**
	 * A negative id from the query counts as no such namespace.
	 */
	private boolean namespaceExist(String namespacelabel) throws SQLException{
		String sql = "SELECT id FROM dokuwiki_namespace WHERE label = ?";
		int id = db.queryIntValue(sql, new String[]{namespacelabel});
		if(id < 0 )return false;
		return true;
	}
	
	private int getPageId(String pagePath) throws SQLException{
		String sql = "SELECT id FROM dokuwiki_page WHERE path = ?";
		return db.queryIntValue(sql, new String[]{pagePath});
	}
	
	
	/**
	 * The table name is concatenated into the SQL, so only fixed internal names are passed.
	 */
	protected int checkCount(String tableName) throws SQLException{
		String sql = "SELECT COUNT(1) FROM " + tableName;
		return db.queryIntValue(sql);
	}
	
	/**
	 * Seconds times 1000 gives the milliseconds Timestamp expects, so 1300000000 becomes
	 * 1300000000000.
	 */
	private static Timestamp convert(long time){
		// A time of 0 means "no time" and is stored as NULL. Other values are epoch seconds.
		if(time == 0)return null;
		return new Timestamp(time * 1000);
	}
}
