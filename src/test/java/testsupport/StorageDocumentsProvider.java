/*
 * Serves documents from the external storage directory: a URI's document ID, with everything up to
 * and including its first colon dropped, is a path under that directory. A query on a URI ending
 * in /children gives one row per directory entry, holding the parent ID plus "/" plus the entry
 * name. Any other query gives one row with the file's name. openFile opens the file read-only
 * whatever mode is asked, and writes change nothing.
 */
package testsupport;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import java.io.File;
import java.io.FileNotFoundException;

/** The device's storage documents provider, as tests register it, over the test's files: children, names, contents. */
public class StorageDocumentsProvider extends ContentProvider {
    static File file(Uri uri) {
        String id = DocumentsContract.getDocumentId(uri);
        // For "primary:Music/a.mp3" this gives <external storage>/Music/a.mp3. With no colon,
        // indexOf returns -1, so substring starts at 0 and the whole ID is kept.
        return new File(Environment.getExternalStorageDirectory(), id.substring(id.indexOf(':') + 1));
    }

    @Override public boolean onCreate() { return true; }

    @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(columns);
        if (!uri.getPath().endsWith("/children")) {
            // MatrixCursor needs each row to have exactly as many values as there are columns, so
            // callers of this branch must ask for exactly one column, which gets the name.
            cursor.addRow(new Object[]{file(uri).getName()});
            return cursor;
        }
        for (String child : file(uri).list()) {
            cursor.addRow(new Object[]{DocumentsContract.getDocumentId(uri) + "/" + child});
        }
        return cursor;
    }

    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
