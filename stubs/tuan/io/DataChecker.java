/*
 * Replacement written for this project from its callers: the checker interface of the tuan
 * utility library, which no package registry serves.
 */
package tuan.io;

/**
 * Decides whether a reader hands on the item it has just read.
 */
public interface DataChecker<T, M> {

    boolean visit(T item, DataReader<M> reader);
}
