/*
 * Keyed store of T metadata per resource string: stage adds an entry, archive removes one, and
 * commit persists pending changes before close.
 */
package eu.renlevik.l3s.io;

import java.io.Closeable;
import java.io.IOException;
import java.util.Iterator;

public interface StagingArea<T> extends Closeable, AutoCloseable {

    public boolean contains(String resource) throws IOException;
    
    public T get(String resource) throws IOException;

    public Iterator<String> resources() throws IOException;

    public boolean stage(String resource, T metadata) throws Exception;

    public boolean archive(String resource, T metadata) throws IOException;

    public void commit() throws IOException;
}
