/*
 * Persists staging metadata in a MapDB file, where each resource string maps to a pair of a long
 * and a string in a hash map named after the account. Entries are added once with stage and
 * removed with archive. Writes are asynchronous, and changes are committed to the file only by
 * commit or close. SASerializer fixes the byte layout of each stored value.
 */
package eu.renlevik.l3s.io;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Iterator;

import org.mapdb.DB;
import org.mapdb.DBMaker;
import org.mapdb.HTreeMap;
import org.mapdb.Serializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tuan.collections.LongObjectPair;

public class MapDbSA implements StagingArea<LongObjectPair<String>> {

    private static final Logger LOG = LoggerFactory.getLogger(StagingArea.class);

    protected DB db;
    protected HTreeMap<String, LongObjectPair<String>> map;

    private SASerializer serializer = SASerializer.create();
    private String dbFile, colFile;

    public MapDbSA(String dbFile, String account) {
        // Asynchronous writes and a 500-entry cache favour speed; changes not yet committed are
        // not guaranteed to be on disk.
        db = DBMaker.newFileDB(new File(dbFile)).
                cacheSize(500).
                asyncWriteEnable().
                make();

        // makeOrGet reuses an existing map of this name, so reopening the same file and account
        // sees earlier entries.
        map = db.createHashMap(account)
                .keySerializer(Serializer.STRING)
                .valueSerializer(serializer)
                .makeOrGet();

        this.dbFile = dbFile;
        this.colFile = account;
    }

    @Override
    public void close() throws IOException {
        // Commits first so that staged entries reach the file before it is closed.
        db.commit();
        db.close();
    }

    @Override
    public void commit() throws IOException {
        db.commit();
    }

    @Override
    public boolean contains(String resource) throws IOException {
        return map.containsKey(resource);
    }

    @Override
    public boolean stage(String resource, LongObjectPair<String> metadata) throws IOException {
        try {
            // Never overwrites: a resource already present keeps its metadata, and the call
            // returns false.
            if (contains(resource)) {
                return false;
            }
            map.put(resource, metadata);
            return true;

        } catch (Exception e) {
            LOG.error("Error when putting a resource " + resource + " into the staging area");
            throw e;
        }
    }

    @Override
    public Iterator<String> resources() throws IOException {
        return map.keySet().iterator();
    }

    @Override
    public boolean archive(String resource, LongObjectPair<String> metadata) throws IOException {
        // Removes the entry only when the stored pair equals metadata, and returns false
        // otherwise.
        return map.remove(resource, metadata);
    }

    /*    ==========    HELPER CLASSES THAT SHOULD NOT BE PUBLIC    =========*/
    static class SASerializer implements Serializer<LongObjectPair<String>>, Serializable {

        private static final SASerializer instance = new SASerializer();

        private SASerializer() {
        }

        public static SASerializer create() {
            return instance;
        }

        @Override
        public LongObjectPair<String> deserialize(DataInput in, int available) throws IOException {
            // Reads in the same order that serialize writes, string then long; changing either
            // side alone makes existing files unreadable.
            String r = in.readUTF();
            long time = in.readLong();
            return new LongObjectPair<String>(time, r);
        }

        public int fixedSize() {
            // The record length depends on the UTF string, so no fixed size applies.
            return -1;
        }

        @Override
        public void serialize(DataOutput out, LongObjectPair<String> lop) throws IOException {
            out.writeUTF(lop.second());
            out.writeLong(lop.first());
        }
    }

    @Override
    public LongObjectPair<String> get(String resource) throws IOException {
        return map.get(resource);
    }
}
