/*
 * Sniffs a file's type from the first 512 bytes and ignores its name. a() hands out a shared
 * instance; once close() marks it closed, the next a() builds a new one. c() reads the head of the
 * file, and mimeOf compares fixed byte patterns at fixed offsets in a set order, so the first
 * match wins. If nothing matches, the head is tested for plain UTF-8 text, and "" means the type
 * is unknown or the file is unreadable.
 */
package com.android.dev.libfile;

import android.content.Context;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Tells a file's MIME type from its leading bytes (its magic number), whatever its name says. */
public final class FileTest implements Closeable {

    private static volatile FileTest instance;

    /** Bytes read from the head of a file; a tar header's magic lies at 257. */
    private static final int HEAD = 512;

    private boolean closed;

    private FileTest() {
    }

    public static FileTest a(Context context) {
        // Double-checked creation: the volatile instance is checked again under the class lock, so
        // racing callers get one new instance.
        if (instance == null || instance.closed) {
            synchronized (FileTest.class) {
                if (instance == null || instance.closed) {
                    instance = new FileTest();
                }
            }
        }
        return instance;
    }

    /** Loads the detector ahead of the first scan. */
    public static void b(Context context) {
        a(context);
    }

    /** The MIME type of the file at path, or "" when it cannot be read or is not known. */
    public String c(String path) {
        byte[] head = new byte[HEAD];
        int n = 0;
        try (InputStream in = new FileInputStream(path)) {
            int r;
            // The loop keeps reading until 512 bytes are in or read returns 0 or -1, so n is the
            // byte count actually read.
            while (n < HEAD && (r = in.read(head, n, HEAD - n)) > 0) {
                n += r;
            }
        } catch (IOException | RuntimeException e) {
            return "";
        }
        return mimeOf(head, n);
    }

    static String mimeOf(byte[] b, int n) {
        if (starts(b, n, 0, 0x50, 0x4B, 0x03, 0x04)) return "application/zip";
        if (starts(b, n, 0, 0x52, 0x61, 0x72, 0x21, 0x1A, 0x07)) return "application/x-rar";
        if (starts(b, n, 0, 0x37, 0x7A, 0xBC, 0xAF, 0x27, 0x1C)) return "application/x-7z-compressed";
        if (starts(b, n, 0, 0x1F, 0x8B)) return "application/gzip";
        if (starts(b, n, 257, 'u', 's', 't', 'a', 'r')) return "application/x-tar";
        if (starts(b, n, 0, '%', 'P', 'D', 'F')) return "application/pdf";
        if (starts(b, n, 0, 0xD0, 0xCF, 0x11, 0xE0, 0xA1, 0xB1, 0x1A, 0xE1)) return "application/x-ole-storage";
        if (starts(b, n, 0, '{', '\\', 'r', 't', 'f')) return "text/rtf";
        if (starts(b, n, 0, 0xFF, 0xD8, 0xFF)) return "image/jpeg";
        if (starts(b, n, 0, 0x89, 'P', 'N', 'G')) return "image/png";
        if (starts(b, n, 0, 'G', 'I', 'F', '8')) return "image/gif";
        if (starts(b, n, 0, 'B', 'M')) return "image/bmp";
        if (starts(b, n, 0, 'R', 'I', 'F', 'F') && starts(b, n, 8, 'W', 'E', 'B', 'P')) return "image/webp";
        if (starts(b, n, 0, 'R', 'I', 'F', 'F') && starts(b, n, 8, 'W', 'A', 'V', 'E')) return "audio/x-wav";
        if (starts(b, n, 0, 'R', 'I', 'F', 'F') && starts(b, n, 8, 'A', 'V', 'I', ' ')) return "video/x-msvideo";
        // Files whose bytes at offset 4 match this pattern are told apart by the brand at offset
        // 8; any unknown brand falls back to video/mp4.
        if (starts(b, n, 4, 'f', 't', 'y', 'p')) {
            if (starts(b, n, 8, 'M', '4', 'A')) return "audio/mp4";
            if (starts(b, n, 8, 'h', 'e', 'i', 'c') || starts(b, n, 8, 'm', 'i', 'f', '1')) return "image/heic";
            if (starts(b, n, 8, '3', 'g')) return "video/3gpp";
            if (starts(b, n, 8, 'q', 't')) return "video/quicktime";
            return "video/mp4";
        }
        if (starts(b, n, 0, 0x1A, 0x45, 0xDF, 0xA3)) return "video/x-matroska";
        // Besides the tag header, a first byte of 0xFF with the top three bits of the second byte
        // set also counts as audio/mpeg.
        if (starts(b, n, 0, 'I', 'D', '3') || (n > 1 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xE0) == 0xE0)) return "audio/mpeg";
        if (starts(b, n, 0, 'O', 'g', 'g', 'S')) return "audio/ogg";
        if (starts(b, n, 0, 'f', 'L', 'a', 'C')) return "audio/flac";
        if (starts(b, n, 0, '#', '!', 'A', 'M', 'R')) return "audio/amr";
        // An empty file (n = 0) is never text and falls through to "".
        if (n > 0 && isText(b, n)) return "text/plain";
        return "";
    }

    private static boolean starts(byte[] b, int n, int at, int... magic) {
        // A pattern that would run past the bytes read never matches, so a 100-byte file cannot
        // match the check at 257, since 257 + 5 > 100.
        if (at + magic.length > n) {
            return false;
        }
        for (int i = 0; i < magic.length; i++) {
            if ((b[at + i] & 0xFF) != magic[i]) {
                return false;
            }
        }
        return true;
    }

    private static boolean isText(byte[] b, int n) {
        for (int i = 0; i < n; i++) {
            int c = b[i] & 0xFF;
            // Any byte below 0x09, or from 0x0E to 0x1F other than 0x1B, rules the head out as
            // text.
            if (c < 0x09 || (c > 0x0D && c < 0x20 && c != 0x1B)) {
                return false;
            }
        }
        int end = n;
        // Only a full 512-byte head can cut a multi-byte character at its end; a shorter read is
        // the whole file.
        if (n == HEAD) {
            int lead = n - 1;
            // Steps back over at most three continuation bytes to find the lead byte of the last
            // character.
            while (lead > 0 && lead > n - 4 && (b[lead] & 0xC0) == 0x80) {
                lead--;
            }
            int first = b[lead] & 0xFF;
            int len = first >= 0xF0 ? 4 : first >= 0xE0 ? 3 : first >= 0xC0 ? 2 : 1;
            // If that character runs past the end it is dropped. For example, a 3-byte lead at 510
            // gives 510 + 3 = 513 > 512, so end becomes 510.
            if (lead + len > n) {
                end = lead;
            }
        }
        // A cut or invalid UTF-8 sequence decodes to U+FFFD, so its absence means the head is
        // valid text.
        return new String(b, 0, end, StandardCharsets.UTF_8).indexOf('\uFFFD') < 0;
    }

    @Override
    public void close() {
        closed = true;
    }
}
