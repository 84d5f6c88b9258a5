/*
 * Replacement written for this project from its callers: the reader interface of the tuan
 * utility library, which no package registry serves.
 */
package tuan.io;

import java.io.IOException;

/**
 * A source of items: open it, loop on hasNext with a checker that accepts or skips each item,
 * take the accepted item with readNext, then close it.
 */
public interface DataReader<T> {

    void open() throws IOException;

    void close() throws IOException;

    boolean hasNext(DataChecker<?, T> checker) throws IOException;

    T readNext(T item) throws IOException;
}
