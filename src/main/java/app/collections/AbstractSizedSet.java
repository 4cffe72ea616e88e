package app.collections;

import java.util.AbstractSet;
import java.util.Set;

import markers.SetMarker;

public abstract class AbstractSizedSet extends AbstractSet implements Set, SetMarker {

    public abstract int count();

    @Override
    public final int size() {
        return count();
    }
}
