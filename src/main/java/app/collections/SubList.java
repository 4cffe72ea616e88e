/*
 * A window over part of a FixedSizeList that reads through to source on each get without copying
 * elements.
 */
package app.collections;

import app.callback2.CursorUtils;
import app.device.SystemUtils;

import java.util.RandomAccess;

public final class SubList extends FixedSizeList implements RandomAccess {

    public final FixedSizeList source;
    public final int offset;
    public final int size;

    public SubList(FixedSizeList source, int offset, int toIndex) {
        this.source = source;
        this.offset = offset;
        // Bounds are checked against source.count() before size is computed; for example, offset 2
        // and toIndex 5 give size 3.
        SystemUtils.checkFromToIndex(offset, toIndex, source.count());
        this.size = toIndex - offset;
    }

    @Override
    public final int count() {
        return size;
    }

    @Override
    public final Object get(int i) {
        int currentSize = size;
        if (i < 0 || i >= currentSize) {
            throw new IndexOutOfBoundsException(CursorUtils.concat(i, currentSize, "index: ", ", size: "));
        }
        // Index i maps to offset + i in source, so get(1) in that example reads source.get(3).
        int realIndex = offset + i;
        return source.get(realIndex);
    }
}
