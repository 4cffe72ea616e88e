package app.bits;

/** Reads a byte array bit by bit, most significant bit first. */
public class SectionReader {
    public final byte[] data;
    public final int limit;
    private int bytePosition;
    private int bitOffset;

    public SectionReader(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    /** Moves to the given bit position. */
    public void setPosition(int position) {
        this.bytePosition = position / 8;
        this.bitOffset = position % 8;
    }

    public void skipBits(int count) {
        int position = bytePosition * 8 + bitOffset + count;
        setPosition(position);
    }

    /** The next count bits (up to 32) as an unsigned value. */
    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            int bit = (data[bytePosition] >> (7 - bitOffset)) & 1;
            value = (value << 1) | bit;
            if (++bitOffset == 8) {
                bitOffset = 0;
                bytePosition++;
            }
        }
        return value;
    }
}
