package app.media;

/** Reads bytes of a table section in order. */
public class BitReader {
    public final byte[] data;
    public int position;
    public final int limit;

    public BitReader(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    /** The next byte, 0 to 255. */
    public int readByte() {
        return data[position++] & 0xFF;
    }

    public void skip(int count) {
        position += count;
    }

    public int remainingBytes() {
        return limit - position;
    }

    /** Copies the next length bytes into dest from offset on. */
    public void readBytes(int offset, int length, byte[] dest) {
        System.arraycopy(data, position, dest, offset, length);
        position += length;
    }
}
