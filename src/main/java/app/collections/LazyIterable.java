/*
 * Wraps a source object and picks its iterator by kind: 0 treats it as a List, 1 iterates this
 * through SequenceIterator, 2 returns the stored Iterator, and any other kind walks it as a
 * String.
 */
package app.collections;

import java.util.Iterator;
import java.util.List;

import sequences.ItemSequence;
import sequences.SequenceIterator;
import text.StringIterator;

public final class LazyIterable implements ItemSequence {

    public final int kind;
    public final Object source;

    public LazyIterable(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return ((List) source).iterator();
            case 1:
                return new SequenceIterator(this);
            case 2:
                // The same Iterator is returned on every call, so this kind can be traversed only
                // once.
                return (Iterator) source;
            default:
                return new StringIterator((String) source);
        }
    }
}
