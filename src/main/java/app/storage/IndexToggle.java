/*
 * Records enabled indexes in a BitSet that grows as needed. Enabling an index twice has no extra
 * effect, and a negative index throws.
 */
package app.storage;

import java.util.BitSet;

/** Keeps which indexes are on. */
public class IndexToggle {
    private final BitSet enabled = new BitSet();
    public final int kind;

    public IndexToggle(int kind) {
        this.kind = kind;
    }

    public void enable(int index) {
        enabled.set(index);
    }
}
