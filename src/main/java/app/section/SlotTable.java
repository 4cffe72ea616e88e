package app.section;

import android.util.SparseArray;

/** The section readers of a transport stream by packet id, with the count still expected. */
public class SlotTable {
    public final SparseArray<Object> slots = new SparseArray<>();
    public int slotCount;
    /** The stream's mode: 2 keeps the reader under id 0. */
    public int type;
}
