package app.media;

/** Adjusts a stream's timestamps. */
public class SwitchViewHolder {
    public long offsetUs;

    public long adjust(long timeUs) {
        return timeUs + offsetUs;
    }
}
