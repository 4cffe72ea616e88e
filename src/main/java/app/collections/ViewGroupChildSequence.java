/*
 * Iterates a ViewGroup's direct children by index. The child count is read anew on every hasNext,
 * so children added or removed during the walk change what is visited.
 */
package app.collections;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

/** Walks the direct children of a ViewGroup, in order. */
public final class ViewGroupChildSequence implements Iterator<View> {
    public final ViewGroup group;
    public final int kind;
    private int index;

    public ViewGroupChildSequence(ViewGroup group, int kind) {
        this.group = group;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < group.getChildCount();
    }

    @Override
    public View next() {
        // getChildAt gives null for an out-of-range index, such as after a child was removed; that
        // becomes IndexOutOfBoundsException.
        View child = group.getChildAt(index++);
        if (child == null) {
            throw new IndexOutOfBoundsException();
        }
        return child;
    }
}
