/*
 * A list base for subclasses that supply count and removeAt; size and remove(int) only forward to
 * them.
 */
package app.collections;

import java.util.AbstractList;
import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class AbstractSizedList extends AbstractList implements List, KMappedMarker {

    public abstract int count();

    public abstract Object removeAt(int index);

    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }

    @Override
    public final int size() {
        return count();
    }
}
