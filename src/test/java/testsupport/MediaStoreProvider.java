/*
 * Answers media-store queries from two static file lists that tests fill. A URI whose path
 * contains "audio" gets one row per file in audio, and any other URI gets one row per file in
 * images. Each row gives the file's path for the data column, its length for the size column and
 * 1000L for any other requested column. Selection, arguments and sort order are ignored, and
 * inserts, updates and deletes change nothing.
 */
package testsupport;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The device's media store, as tests register it: rows for the photos and songs the test wrote. */
public class MediaStoreProvider extends ContentProvider {
    /**
     * Static, so every instance of the provider reads the same lists, and a query sees whatever
     * tests added before it, in list order.
     */
    public static final List<File> images = new ArrayList<>();
    public static final List<File> audio = new ArrayList<>();

    @Override public boolean onCreate() { return true; }

    @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(columns);
        for (File file : uri.getPath().contains("audio") ? audio : images) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // With columns {DATA, SIZE, "duration"} and a 2048-byte file at /sdcard/a.jpg, the
                // row is {"/sdcard/a.jpg", 2048L, 1000L}. A file that does not exist gets size 0,
                // since File.length returns 0 for it.
                row[i] = columns[i].equals(MediaStore.MediaColumns.DATA) ? file.getPath()
                        : columns[i].equals(MediaStore.MediaColumns.SIZE) ? file.length() : 1000L;
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
