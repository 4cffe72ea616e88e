/*
 * Keeps a text log in a file through a lazily opened LogBuffer. appendLine writes one timestamped
 * line and drops the oldest lines past 64 KB, readBytes and readString return the contents, and
 * close and deleteFile release the buffer. Each operation opens the buffer again if it is null,
 * and if opening fails that operation does nothing (reads return null).
 */
package app.events;

import app.callback.CloseUtils;
import app.common.DialogBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.Objects;

public final class LogFileStore implements CacheStore {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public final File file;

    /**
     * Null until first use and after close(); each method that needs it opens it again.
     */
    public LogBuffer logBuffer;

    public LogFileStore(File file) {
        this.file = file;
    }

    @Override
    public final void close() {
        CloseUtils.closeQuietly(logBuffer);
        logBuffer = null;
    }

    @Override
    public final String readString() {
        byte[] bytes = readBytes();
        // Returns null when there is nothing to read; otherwise returns the bytes decoded as
        // UTF-8.
        return bytes != null ? new String(bytes, UTF8) : null;
    }

    @Override
    public final byte[] readBytes() {
        DialogBuilder sizedBytes = null;
        File file = this.file;
        // A missing file returns null without creating a buffer, unlike appendLine, which opens
        // one regardless.
        if (file.exists()) {
            if (logBuffer == null) {
                try {
                    logBuffer = new LogBuffer(file);
                } catch (IOException ex) {

                    Objects.toString(file);
                }
            }
            LogBuffer logBuffer = this.logBuffer;
            if (logBuffer != null) {
                // length[0] is read afterwards as the number of valid bytes in buffer, which was
                // sized from usedBytes() beforehand.
                int[] length = {0};
                byte[] buffer = new byte[logBuffer.usedBytes()];
                try {
                    // A read error is ignored, and the result then holds length[0] bytes as they
                    // stand.
                    logBuffer.forEach(new ByteSink(buffer, length));
                } catch (IOException ex) {

                }
                sizedBytes = new DialogBuilder(buffer, length[0]);
            }
        }
        if (sizedBytes == null) {
            return null;
        }
        int size = sizedBytes.length;
        byte[] result = new byte[size];
        System.arraycopy((byte[]) sizedBytes.data, 0, result, 0, size);
        return result;
    }

    @Override
    public final void deleteFile() {
        // The buffer is released before the file is deleted; the next appendLine opens a new
        // buffer on the same path.
        close();
        file.delete();
    }

    @Override
    public final void appendLine(long timestamp, String message) {
        File file = this.file;
        if (logBuffer == null) {
            try {
                logBuffer = new LogBuffer(file);
            } catch (IOException ex) {

                Objects.toString(file);
            }
        }
        if (logBuffer != null) {
            try {
                if (message == null) {
                    message = "null";
                }

                // Keep only the tail of overly long messages
                if (message.length() > 16384) {
                    // For example, a 20000-character message becomes "..." plus its last 16384
                    // characters, 16387 characters in all.
                    message = "..." + message.substring(message.length() - 16384);
                }
                // Line breaks become spaces so that each entry stays on a single line of the file.
                message = message.replaceAll("\r", " ").replaceAll("\n", " ");
                // Each entry is the decimal timestamp, a space, the message and the platform line
                // separator, encoded as UTF-8; Locale.US keeps the digits ASCII.
                byte[] line = String.format(Locale.US, "%d %s%n", timestamp, message).getBytes(UTF8);
                LogBuffer logBuffer = this.logBuffer;
                logBuffer.add(line);

                // Drop the oldest entries while the log is larger than 64 KB
                while (!logBuffer.isEmpty() && logBuffer.usedBytes() > 65536) {
                    // For example, with 65000 bytes used, adding a 1000-byte line pushes usedBytes
                    // past 65536, so the oldest entries are removed until it is back within the
                    // limit.
                    logBuffer.remove();
                }
            } catch (IOException ex) {

            }
        }
    }
}
