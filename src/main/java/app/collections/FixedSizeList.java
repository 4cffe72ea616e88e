package app.collections;

import java.util.AbstractList;

/** A read-only list whose size is count(). */
public abstract class FixedSizeList extends AbstractList {

    public abstract int count();

    @Override
    public final int size() {
        return count();
    }
}
