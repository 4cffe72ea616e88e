package app.collection;

import java.util.Collection;
import java.util.Iterator;

/** Walks a copy of a small set, so the set may change meanwhile. */
public final class SmallSetIterator implements Iterator<Object> {
    private final Object[] items;
    private int index;

    public SmallSetIterator(Collection<?> set) {
        synchronized (set) {
            items = set.toArray();
        }
    }

    @Override
    public boolean hasNext() {
        return index < items.length;
    }

    @Override
    public Object next() {
        return items[index++];
    }
}
