package seek;

/** Told when the user seeks to a position of an item in a playlist. */
public interface SeekListener {
    void onSeek(int index, long time);
}
