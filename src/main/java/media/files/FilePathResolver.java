/*
 * Works out a display file name for a URI. resolveFilePath branches on the scheme: some URIs keep
 * the text after the last separator of their decoded path, and others go through queryFilePath.
 * When that query gives null, provider-specific rules based on the document ID and authority are
 * tried. queryFilePath reads the first row of a query, trying a name column, then a document-name
 * lookup, then two path columns. With fallback on, it can return a timestamp-based name.
 */
package media.files;

import ads2.AppHelper;
import app.junk.LogFormatter;

import ads2.Logger2;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

/** Resolves a file name for a URI. */
public abstract class FilePathResolver {


    public static final String TAG = AppHelper.decodeText("",
                                                          "");

    /**
     * Returns the name found in the first row, or null when the query gives no row or fails. With
     * useFallback true, a null or empty result is replaced by a name built around
     * System.currentTimeMillis(). The cursor is closed in finally whenever the query returned one.
     */
    public static String queryFilePath(Context context, Uri uriToQuery, String selection, String[] selectionArgs, boolean useFallback) {
        int nameCol;
        int pathCol;
        String filePath = null;
        Cursor cursor = null;
        try {
            // A null projection asks the provider for every column, so any column lookup below may
            // give -1 when that column is absent.
            String[] projection = null;
            cursor = context.getContentResolver().query(uriToQuery, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                nameCol = cursor.getColumnIndex(AppHelper.decodeText("", ""));
                pathCol = cursor.getColumnIndex(AppHelper.decodeText("", ""));
                int secondaryPathCol;
                // Below API 29 the secondary index is set to 0 instead of being looked up, so
                // column 0 becomes the last thing tried.
                if (Build.VERSION.SDK_INT >= 29) {
                    secondaryPathCol = cursor.getColumnIndex(AppHelper.decodeText("", ""));
                }
                else {
                    secondaryPathCol = 0;
                }
                int ignoredCol = cursor.getColumnIndex(AppHelper.decodeText("", ""));
                Logger2.log(TAG, AppHelper.decodeText("", "") + nameCol + AppHelper.decodeText("",
                                                                                               "") + pathCol + AppHelper.decodeText("",
                                                                                                                                    "") + secondaryPathCol);
                Logger2.debug(TAG, AppHelper.decodeText("", "") + ignoredCol);
                if (ignoredCol > -1) {
                    cursor.getString(ignoredCol);
                }
                if (nameCol > -1) {
                    filePath = cursor.getString(nameCol);
                }
                // An empty name also triggers the document-name lookup, but the path columns are
                // only read if that lookup returns null, not empty.
                if (TextUtils.isEmpty(filePath)) {
                    filePath = LogFormatter.getDocumentName(context, uriToQuery);
                }
                if (filePath == null && pathCol > -1) {
                    String path = Uri.decode(cursor.getString(pathCol));
                    // If the separator is absent, lastIndexOf gives -1 and substring(0) keeps the
                    // whole decoded string.
                    filePath = path.substring(path.lastIndexOf(AppHelper.decodeText("", "")) + 1);
                }
                if (filePath == null && secondaryPathCol > -1) {
                    String path = Uri.decode(cursor.getString(secondaryPathCol));
                    filePath = path.substring(path.lastIndexOf(AppHelper.decodeText("", "")) + 1);
                }
            }
        }
        catch (Exception e) {
            // A failure is only printed, and any name found before it is kept.
            e.printStackTrace();
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Example: with useFallback false, null or "" is returned unchanged; with useFallback
        // true, "" yields the generated timestamp name.
        if (!useFallback || !TextUtils.isEmpty(filePath)) {
            return filePath;
        }
        return AppHelper.decodeText("", "") + System.currentTimeMillis() + AppHelper.decodeText("",
                                                                                                "");
    }

    /**
     * Returns null for a null URI; otherwise returns the result of the first matching branch,
     * which can itself be null.
     */
    public static String resolveFilePath(Context context, Uri documentUri) {
        if (documentUri == null) {
            return null;
        }
        String result = null;
        String scheme = documentUri.getScheme();
        if (scheme == null) {
            String path = Uri.decode(documentUri.getPath());
            result = path.substring(path.lastIndexOf(AppHelper.decodeText("", "")) + 1);
        }
        else if (AppHelper.decodeText("", "").equals(scheme)) {
            String path = Uri.decode(documentUri.getPath());
            result = path.substring(path.lastIndexOf(AppHelper.decodeText("", "")) + 1);
        }
        else if (AppHelper.decodeText("", "").equals(scheme)) {
            // The query runs first without fallback, so the rules below are tried only when it
            // gives null and a context is available.
            result = queryFilePath(context, documentUri, null, null, false);
            if (result == null && context != null) {
                if (DocumentsContract.isDocumentUri(context, documentUri)) {
                    if (AppHelper.decodeText("", "").equals(documentUri.getAuthority())) {
                        // The document ID is split into a prefix and a remainder. A matching
                        // prefix joins the remainder to the external storage directory and keeps
                        // only the tail after the last separator.
                        String[] parts = DocumentsContract.getDocumentId(documentUri).split(AppHelper.decodeText("",
                                                                                                                  ""));
                        if (AppHelper.decodeText("",
                                                 "").equalsIgnoreCase(parts[0])) {
                            String path = Environment.getExternalStorageDirectory() + AppHelper.decodeText("",
                                                                                                           "") + parts[1];
                            result = path.substring(path.lastIndexOf(AppHelper.decodeText("", "")) + 1);
                        }
                    }
                    else if (AppHelper.decodeText("", "").equals(documentUri.getAuthority())) {
                        String id = DocumentsContract.getDocumentId(documentUri);
                        try {
                            // A numeric ID is appended to a parsed base URI and queried with
                            // fallback. A non-numeric ID throws NumberFormatException and gets the
                            // timestamp name directly.
                            result = queryFilePath(context,
                                                   ContentUris.withAppendedId(Uri.parse(AppHelper.decodeText("", "")),
                                                                              Long.parseLong(id)),
                                                   null,
                                                   null,
                                                   true);
                        }
                        catch (NumberFormatException e) {
                            result = AppHelper.decodeText("", "") + System.currentTimeMillis() + AppHelper.decodeText("",
                                                                                                                      "");
                        }
                    }
                    else if (AppHelper.decodeText("", "").equals(documentUri.getAuthority())) {
                        String[] parts = DocumentsContract.getDocumentId(documentUri).split(AppHelper.decodeText("",
                                                                                                                  ""));
                        String type = parts[0];
                        // The ID prefix picks the images, video or audio collection, and any other
                        // prefix picks the files collection of a named volume; the remainder is
                        // the single selection argument.
                        result = queryFilePath(context,
                                               AppHelper.decodeText("", "").equals(type) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : AppHelper.decodeText(
                                                       "",
                                                       "").equals(type) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : AppHelper.decodeText(
                                                       "",
                                                       "").equals(type) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri(AppHelper.decodeText(
                                                       "",
                                                       "")),
                                               AppHelper.decodeText("", ""),
                                               new String[]{parts[1]},
                                               true);
                    }
                }
                else if (AppHelper.decodeText("", "").equalsIgnoreCase(documentUri.getScheme())) {
                    // Reached only for non-document URIs: one authority returns the last path
                    // segment as is, and others are queried with fallback.
                    if (AppHelper.decodeText("", "").equals(documentUri.getAuthority())) {
                        return documentUri.getLastPathSegment();
                    }
                    return queryFilePath(context, documentUri, null, null, true);
                }
                else if (AppHelper.decodeText("",
                                              "").equalsIgnoreCase(documentUri.getScheme())) {
                    // This scheme returns the raw path, untrimmed.
                    return documentUri.getPath();
                }
            }
        }
        return result;
    }
}
