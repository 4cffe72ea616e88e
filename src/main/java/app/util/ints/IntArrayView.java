/*
 * List of Integer backed by the range [start, end) of an int array, without copying. Reads and set
 * go straight through to that array. Callers see indexes relative to start, while searches scan
 * raw array positions and then subtract start. subList shares the same array. Equality and hashing
 * follow the List rules, with a fast path when both sides are views.
 */
package app.util.ints;

import util.ContextUtils;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class IntArrayView extends AbstractList<Integer> implements RandomAccess, Serializable {
    public final int[] array;
    public final int start;
    public final int end;

    /**
     * Nothing is checked here: callers must pass 0 <= start <= end <= array.length, because size
     * is end - start and every access adds start.
     */
    public IntArrayView(int[] array, int start, int end) {
        this.array = array;
        this.start = start;
        this.end = end;
    }

    @Override
    public int size() {
        return end - start;
    }

    @Override
    public boolean isEmpty() {
        return end == start;
    }

    @Override
    public boolean contains(Object o) {
        // A non-Integer or null argument gives false; unboxing after the instanceof check cannot
        // throw.
        return o instanceof Integer && find(array, (Integer) o, start, end) != -1;
    }

    @Override
    public int indexOf(Object o) {
        if (o instanceof Integer) {
            int i = find(array, (Integer) o, start, end);
            if (i >= 0) {
                // find returns an absolute array position, so start is subtracted: in a view over
                // [2,5), a match at 3 returns 1.
                return i - start;
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object o) {
        if (o instanceof Integer) {
            int target = (Integer) o;
            // Scans backward from end - 1, so the first match found is the last occurrence.
            for (int j = end - 1; j >= start; j--) {
                if (array[j] == target) {
                    return j - start;
                }
            }
        }
        return -1;
    }

    @Override
    public Integer get(int index) {
        // The index is relative to the view, checked against size, then shifted by start.
        ContextUtils.checkIndex(index, size());
        return array[start + index];
    }

    @Override
    public Integer set(int index, Integer element) {
        ContextUtils.checkIndex(index, size());
        int oldValue = array[start + index];
        // null check before writing
        element.getClass();
        // Writes straight into the shared array, so the change shows in every view over it.
        array[start + index] = element;
        return oldValue;
    }

    @Override
    public List<Integer> subList(int fromIndex, int toIndex) {
        ContextUtils.checkRange(fromIndex, toIndex, size());
        // An empty range gives the shared empty list; any other range shares this array with
        // shifted bounds, e.g. subList(1,3) of a view starting at 4 covers array[5,7).
        return (fromIndex == toIndex)
                ? Collections.<Integer>emptyList()
                : new IntArrayView(array, start + fromIndex, start + toIndex);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Between two views, the ints are compared directly, with no boxing.
        if (object instanceof IntArrayView) {
            IntArrayView that = (IntArrayView) object;
            int size = this.size();
            if (that.size() != size) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                if (this.array[this.start + i] != that.array[that.start + i]) {
                    return false;
                }
            }
            return true;
        }
        // Any other object falls back to the AbstractList comparison, element by element.
        return super.equals(object);
    }

    @Override
    public int hashCode() {
        // Uses the List.hashCode formula; an Integer hashes to its own value, so a view hashes the
        // same as any equal List.
        int result = 1;
        for (int i = start; i < end; i++) {
            result = 31 * result + array[i];
        }
        return result;
    }

    @Override
    public String toString() {
        if (isEmpty()) {
            return "[]";
        }
        // The capacity assumes about five characters per element.
        StringBuilder builder = new StringBuilder(size() * 5);
        builder.append('[').append(array[start]);
        for (int i = start + 1; i < end; i++) {
            builder.append(", ").append(array[i]);
        }
        return builder.append(']').toString();
    }


    // Index of the first target in array[start, end), or -1.
    private static int find(int[] array, int target, int start, int end) {
        for (int i = start; i < end; i++) {
            if (array[i] == target) {
                return i;
            }
        }
        return -1;
    }
}
