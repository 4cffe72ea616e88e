package app.collections;

import java.util.AbstractList;
import java.util.List;

import markers.ListMarker;

public abstract class AbstractSizedList extends AbstractList implements List, ListMarker {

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
