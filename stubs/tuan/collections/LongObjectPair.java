/*
 * Replacement written for this project from its callers: the pair class of the tuan utility
 * library, which no package registry serves.
 */
package tuan.collections;

import java.util.Objects;

/**
 * A long and an object; two pairs are equal when both values are.
 */
public class LongObjectPair<T> {

    private final long first;
    private final T second;

    public LongObjectPair(long first, T second) {
        this.first = first;
        this.second = second;
    }

    public long first() {
        return first;
    }

    public T second() {
        return second;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LongObjectPair)) {
            return false;
        }
        LongObjectPair<?> other = (LongObjectPair<?>) obj;
        return first == other.first && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }
}
