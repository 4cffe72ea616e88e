/*
 * A set base whose size forwards to the count that subclasses implement.
 */
package app.collections;

import java.util.AbstractSet;
import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class AbstractSizedSet extends AbstractSet implements Set, KMappedMarker {

    public abstract int count();

    @Override
    public final int size() {
        return count();
    }
}
