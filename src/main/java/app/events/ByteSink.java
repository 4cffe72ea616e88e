package app.events;

import java.io.IOException;
import java.io.InputStream;

/** Copies each element it is handed into buffer, after the bytes already there; length[0] counts them. */
public final class ByteSink {
    public final byte[] buffer;
    public final int[] length;

    public ByteSink(byte[] buffer, int[] length) {
        this.buffer = buffer;
        this.length = length;
    }

    public void read(InputStream in, int size) throws IOException {
        int done = 0;
        while (done < size) {
            int n = in.read(buffer, length[0] + done, size - done);
            if (n < 0) {
                break;
            }
            done += n;
        }
        length[0] += done;
    }
}
