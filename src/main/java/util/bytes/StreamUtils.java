/*
 * Reads an InputStream to its end into one byte array. toByteArray fills a queue of buffers that
 * grow in size, then assembleChunks joins them to the exact byte count, with a cap of
 * Integer.MAX_VALUE minus 8 bytes.
 */
package util.bytes;

import com.google.common.io.ByteStreams;
import com.google.common.primitives.Ints;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class StreamUtils
{

    static
    {
        ByteStreams.nullOutputStream();
    }

    // Joins the queued chunks into one array of the given total length.
    public static byte[] assembleChunks(ArrayDeque chunks, int n) {
        // n is the number of valid bytes across the chunks. A first chunk longer than n is cut by
        // Arrays.copyOf, so a 128-byte chunk with n 50 gives 50 bytes, and an exactly sized chunk
        // is returned as is.
        if (chunks.isEmpty()) {
            return new byte[0];
        }
        var chunk = (byte[]) chunks.remove();
        if (chunk.length == n) {
            return chunk;
        }
        var remaining = n - chunk.length;
        var result = Arrays.copyOf(chunk, n);
        // Later chunks fill the rest; with chunks of 128 and 512 bytes and n 300, 172 bytes of the
        // second chunk land at offset 128.
        while (remaining > 0) {
            chunk = (byte[]) chunks.remove();
            var copyLen = Math.min(remaining, chunk.length);
            var offset = n - remaining;
            System.arraycopy(chunk, 0, result, offset, copyLen);
            remaining -= copyLen;
        }
        return result;
    }

    // Reads the whole stream into chunks whose size grows after each filled chunk.
    public static byte[] toByteArray(InputStream stream) throws IOException {
        ArrayDeque deque2 = new ArrayDeque(20);
        int bufSize = 128;
        // The highest one bit of 0 is 0, so the first buffer is 128 bytes.
        bufSize = Math.max(bufSize, Integer.highestOneBit(0) * 2);
        bufSize = Math.min(8192, bufSize);
        int totalRead = 0;
        while (totalRead < 2147483639) {
            int chunkSize = Math.min(bufSize, 2147483639 - totalRead);
            byte[] buffer = new byte[chunkSize];
            deque2.add(buffer);

            int offset = 0;
            while (offset < chunkSize) {
                int bytesRead = stream.read(buffer, offset, chunkSize - offset);
                // At end of stream, what was read so far is joined; an empty stream gives 0 and so
                // returns an empty array.
                if (bytesRead == -1) {
                    return assembleChunks(deque2, totalRead);
                }
                offset += bytesRead;
                totalRead += bytesRead;
            }
            // Sizes grow 128, 512, 2048, 8192 and then double each time, saturating at
            // Integer.MAX_VALUE instead of overflowing.
            bufSize = Ints.saturatedCast((long) bufSize * (bufSize < 4096 ? 4 : 2));
        }
        // Once the cap is reached, one more byte means the input cannot fit.
        if (stream.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return assembleChunks(deque2, 2147483639);
    }

}
