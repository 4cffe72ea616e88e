package app.util.ints;

import util.ContextUtils;

import java.io.Serializable;

/**
 * Immutable wrapper around an int array.
 *
 * <p>The given array is wrapped without copying, so changes the caller makes to it afterwards
 * are visible through this object.
 */
public final class ImmutableIntArray implements Serializable {
    /**
     * Always 0, the length of an empty array.
     */
    public static final int EMPTY_LENGTH;

    public final int[] values;
    public final int size;

    static {
        EMPTY_LENGTH = 0;
        new ImmutableIntArray(new int[0]);
    }

    public ImmutableIntArray(int values[]) {
        this.values = values;
        // Size is fixed at construction. A null array throws NullPointerException here.
        this.size = values.length;
    }

    /**
     * Returns true if both ints array have same size and values.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ImmutableIntArray)) return false;

        ImmutableIntArray other = (ImmutableIntArray) o;
        // Arrays of different sizes are never equal, so the element loop below always stays in
        // bounds.
        if (this.size != other.size) return false;

        for (int i = 0; i < this.size; i++) {
            ContextUtils.checkIndex(i, this.size);
            int value = this.values[i];
            ContextUtils.checkIndex(i, other.size);
            if (value != other.values[i]) return false;
        }

        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Same formula as Arrays.hashCode, and consistent with equals. For example, [1, 2] hashes
        // to 31 * 32 + 2 = 994.
        int hash = 1;
        for (int i = 0; i < this.size; i++) {
            hash = (31 * hash) + this.values[i];
        }
        return hash;
    }

    /**
     * Dumps the contents of this array as a string in the form "[a, b, c]"
     * (similar to Arrays.toString).
     */
    @Override
    public String toString() {
        int size = this.size;
        // Handled first because the code below reads values[0].
        if (size == 0) {
            return "[]";
        }
        // Reserves about five characters per element. The builder grows if longer numbers need
        // more room.
        StringBuilder s = new StringBuilder(5 * size);
        s.append('[');
        int[] values = this.values;
        s.append(values[0]);
        for (int i = 1; i < size; i++) {
            s.append(", ");
            s.append(values[i]);
        }
        s.append(']');
        return s.toString();
    }

}
