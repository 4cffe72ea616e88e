/*
 * A queue of byte arrays held both in memory and in a file. The file holds each element as a
 * big-endian int length followed by its bytes. The constructor rebuilds the memory queue from the
 * file, or creates an empty file. add appends to the file and the queue. remove drops the oldest
 * element and rewrites the file from what is left. Every public method is synchronized on the
 * buffer, so the queue, the byte count and the file change together.
 */
package app.events;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;

/**
 * A first-in first-out queue of byte elements kept in one file, each element stored after its
 * 4-byte length.
 */
public final class LogBuffer implements Closeable {
    private final File file;
    private final ArrayDeque<byte[]> elements = new ArrayDeque<>();
    /**
     * Counts four length bytes plus the data for each element; elements of 3 and 10 bytes give 21.
     */
    private int used;

    public LogBuffer(File file) throws IOException {
        this.file = file;
        if (!file.exists()) {
            new FileOutputStream(file).close();
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            while (true) {
                int size;
                try {
                    // Reaching the end of the file exactly at a length boundary ends the load;
                    // that is the normal way out of the loop.
                    size = in.readInt();
                } catch (EOFException end) {
                    break;
                }
                byte[] data = new byte[size];
                in.readFully(data);
                elements.add(data);
                used += 4 + size;
            }
        }
    }

    public synchronized int usedBytes() {
        return used;
    }

    public synchronized boolean isEmpty() {
        return elements.isEmpty();
    }

    public synchronized void add(byte[] data) throws IOException {
        // The file is written before the queue changes, so a failed write leaves memory as it was.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file, true))) {
            out.writeInt(data.length);
            out.write(data);
        }
        elements.add(data);
        used += 4 + data.length;
    }

    /** Drops the oldest element. */
    public synchronized void remove() throws IOException {
        byte[] oldest = elements.poll();
        if (oldest == null) {
            return;
        }
        // The file is rewritten in full from the remaining elements, so each remove costs time in
        // proportion to what is left.
        used -= 4 + oldest.length;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file, false))) {
            for (byte[] data : elements) {
                out.writeInt(data.length);
                out.write(data);
            }
        }
    }

    /** Hands each element to the sink, oldest first. */
    public synchronized void forEach(ByteSink sink) throws IOException {
        for (byte[] data : elements) {
            sink.read(new ByteArrayInputStream(data), data.length);
        }
    }

    @Override
    public synchronized void close() {
        // Only the memory copy is cleared; the file keeps its elements, and a new LogBuffer on it
        // loads them again.
        elements.clear();
        used = 0;
    }
}
