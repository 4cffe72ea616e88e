package app.section;

import app.tsreader.SlotSource;

/** Reads the sections of one packet id into its source. */
public class SlotHolder {
    public final SlotSource source;

    public SlotHolder(SlotSource source) {
        this.source = source;
    }
}
