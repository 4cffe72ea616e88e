/*
 * Holds mutable cursor state for code in codec.base64: a byte buffer with read and write
 * positions, a line position, an end flag, an int bit accumulator and a modulus. Every field is
 * public and starts at Java's default of 0, false or null. toString lists these values, and always
 * prints lbitWorkArea as a fixed 0 because there is no such field.
 */
package codec.base64;

import java.util.Arrays;

public final class Base64Context {
    public int readPos;
    public int pos;
    public byte[] buffer;
    public int currentLinePos;
    public boolean eof;
    public int ibitWorkArea;
    public int modulus;

    public Base64Context() {
    }

    @Override
    public final String toString() {
        return Base64Context.class.getSimpleName()
                + "[buffer="
                + Arrays.toString(buffer)
                + ", currentLinePos="
                + currentLinePos
                + ", eof="
                + eof
                + ", ibitWorkArea="
                + ibitWorkArea
                + ", lbitWorkArea=0, modulus="
                + modulus
                + ", pos="
                + pos
                + ", readPos="
                + readPos
                + "]";
    }
}
