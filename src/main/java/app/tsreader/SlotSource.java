package app.tsreader;

import app.section.SlotTable;

/** The program table of one packet id in a stream. */
public class SlotSource {
    public final SlotTable table;
    public final int key;

    public SlotSource(SlotTable table, int key) {
        this.table = table;
        this.key = key;
    }
}
