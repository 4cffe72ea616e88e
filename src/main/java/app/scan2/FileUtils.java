/*
 * Copies files into app folders under names that clash with no existing file, then records or
 * announces the results. copyFile does the byte copy through file channels. saveDownloadRecord,
 * importFile and moveFile each pick a target folder, clean up a base name and ask uniqueFileName
 * for a free name. Each then copies the file and asks the media scanner to index it.
 * saveDownloadRecord also writes a database row describing the copy.
 */
package app.scan2;

import app.storage.AppDbHelper;
import app.storage.DownloadManager;
import app.storage.ScanResultItem;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.util.Pair;

import ads.model.AdModel;

import app.core.TextCodec;
import app.files.FileTypeDetector;
import app.platform2.MediaFileUtils;
import app.ui.AppContextHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class FileUtils {
    /**
     * Compiled once at class load. uniqueFileName treats group 1 as the base name and group 2 as a
     * numeric counter to continue.
     */
    public static final Pattern pattern = Pattern.compile(TextCodec.decodeText("", ""));

    /**
     * Copies the whole source in one transferFrom call, starting at offset 0 with the size read
     * from the source channel. Opening the output stream without append creates or truncates the
     * target. Errors are printed and rethrown to the caller; failures while closing are only
     * printed.
     */
    public static void copyFile(File source, File target) throws IOException {
        FileChannel inChannel = null;
        FileOutputStream outStream = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(source).getChannel();
            outStream = new FileOutputStream(target);
            outChannel = outStream.getChannel();
            outChannel.transferFrom(inChannel, 0L, inChannel.size());
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Runs on success and on failure. Each resource is closed only if it was opened, so a
            // failure opening the source leaves all three null and nothing is closed.
            try {
                if (outStream != null) {
                    outStream.close();
                }
                if (inChannel != null) {
                    inChannel.close();
                }
                if (outChannel != null) {
                    outChannel.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies a scan result into the folder for its type, stores a database row describing the
     * copy, and has the copy indexed. The caller's item is never modified: a new record carries
     * the copied values and gets the new name, path and modified time.
     */
    public static void saveDownloadRecord(Context context, ScanResultItem scanResultItem) throws IOException {
        ScanResultItem record = new ScanResultItem();
        record.modifiedTime = scanResultItem.modifiedTime;
        record.sizeLimit = scanResultItem.sizeLimit;
        record.path = scanResultItem.path;
        record.name = scanResultItem.name;
        record.createdTime = scanResultItem.createdTime;
        record.mimeType = scanResultItem.mimeType;
        int fileCount = scanResultItem.fileCount;
        record.fileCount = fileCount;
        record.accessedTime = scanResultItem.accessedTime;
        record.sizeBytes = scanResultItem.sizeBytes;
        record.thumbnailPath = scanResultItem.thumbnailPath;
        record.dateText = scanResultItem.dateText;
        record.isSystem = scanResultItem.isSystem;
        record.isHidden = scanResultItem.isHidden;
        record.isDeleted = scanResultItem.isDeleted;
        record.isChecked = scanResultItem.isChecked;
        record.flags = scanResultItem.flags;
        record.scanState = scanResultItem.scanState;
        record.errorCode = scanResultItem.errorCode;
        record.retryCount = scanResultItem.retryCount;
        record.totalBytes = scanResultItem.totalBytes;
        record.startOffset = scanResultItem.startOffset;
        record.freeBytes = scanResultItem.freeBytes;
        record.endOffset = scanResultItem.endOffset;
        record.previewText = scanResultItem.previewText;
        record.extension = scanResultItem.extension;
        record.hashValue = scanResultItem.hashValue;
        record.folderName = scanResultItem.folderName;
        record.ownerName = scanResultItem.ownerName;
        String dirPath;
        // Here fileCount selects the folder. Values 1, 2, 3 and 8 get dedicated folders; any other
        // value, such as 0 or 5, goes to the default folder.
        if (fileCount == 1) {
            dirPath = AdModel.typeOneDir;
        } else if (fileCount == 2) {
            dirPath = AdModel.typeTwoDir;
        } else if (fileCount == 3) {
            dirPath = AdModel.typeThreeDir;
        } else if (fileCount == 8) {
            dirPath = AdModel.typeEightDir;
        } else {
            dirPath = AdModel.defaultDir;
        }
        // mkdirs also creates missing parent folders. If the folder still cannot be made, opening
        // the target in copyFile throws.
        if (!new File(dirPath).exists()) {
            new File(dirPath).mkdirs();
        }
        File targetDir = new File(dirPath);
        File source = new File(record.path);
        // When detection returns a pair, its first element becomes the extension and the name is
        // rebuilt from the source file. When it returns null, the stored name is kept unless a
        // file with that name already exists in the folder.
        Pair<String, String> detectFileType = FileTypeDetector.detectFileType(source, record.fileCount);
        if (detectFileType != null) {
            String fileNameWithoutExtension = MediaFileUtils.getFileNameWithoutExtension(source.getName());
            if (TextUtils.isEmpty(fileNameWithoutExtension)) {
                // An empty base name is replaced by the current epoch milliseconds written as
                // digits.
                fileNameWithoutExtension = "" + System.currentTimeMillis();
            } else if (fileNameWithoutExtension.startsWith(TextCodec.decodeText("", ""))) {
                // Only the first occurrence is removed. If that leaves nothing, the same
                // time-based fallback applies.
                fileNameWithoutExtension = fileNameWithoutExtension.replaceFirst(TextCodec.decodeText("", ""), "");
                if (TextUtils.isEmpty(fileNameWithoutExtension)) {
                    fileNameWithoutExtension = "" + System.currentTimeMillis();
                }
            }
            record.name = uniqueFileName(fileNameWithoutExtension, (String) detectFileType.first, targetDir);
        } else if (new File(targetDir, record.name).exists()) {
            // Keeps the stored extension and renames only to avoid the clash.
            record.name = uniqueFileName(MediaFileUtils.getFileNameWithoutExtension(record.name), MediaFileUtils.getFileExtension(record.name), targetDir);
        }
        File target = new File(targetDir, record.name);
        // The copy runs before any database work, so a copy failure throws out of the method with
        // no row written and no scan requested.
        copyFile(source, target);
        // From here on the record describes the copy: a fresh modified time and the target's
        // absolute path.
        record.modifiedTime = System.currentTimeMillis();
        record.path = target.getAbsolutePath();
        DownloadManager.getInstance();
        SQLiteDatabase database = null;
        SQLiteOpenHelper helper = null;
        // Database errors are printed and swallowed, except for the full-database case. After any
        // other failure the method still reaches the media scan.
        try {
            helper = new AppDbHelper(context);
            database = helper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(TextCodec.decodeText("", ""), record.name);
            contentValues.put(TextCodec.decodeText("", ""), record.path);
            contentValues.put(TextCodec.decodeText("", ""), record.mimeType);
            contentValues.put(TextCodec.decodeText("", ""), Long.valueOf(record.createdTime));
            contentValues.put(TextCodec.decodeText("", ""), Long.valueOf(record.modifiedTime));
            contentValues.put(TextCodec.decodeText("", ""), Long.valueOf(record.accessedTime));
            contentValues.put(TextCodec.decodeText("", ""), Integer.valueOf(record.fileCount));
            contentValues.put(TextCodec.decodeText("", ""), Long.valueOf(record.sizeBytes));
            contentValues.put(TextCodec.decodeText("", ""), Integer.valueOf(record.selected ? 1 : 0));
            contentValues.put(TextCodec.decodeText("", ""), Integer.valueOf(record.sizeLimit));
            contentValues.put(TextCodec.decodeText("", ""), Integer.valueOf(record.itemCount));
            contentValues.put(TextCodec.decodeText("", ""), Integer.valueOf(record.selectedCount));
            contentValues.put(TextCodec.decodeText("", ""), record.extension);
            contentValues.put(TextCodec.decodeText("", ""), record.folderName);
            contentValues.put(TextCodec.decodeText("", ""), record.hashValue);
            contentValues.put(TextCodec.decodeText("", ""), record.previewText);
            contentValues.put(TextCodec.decodeText("", ""), Boolean.valueOf(record.isHidden));
            contentValues.put(TextCodec.decodeText("", ""), Boolean.valueOf(record.isChecked));
            contentValues.put(TextCodec.decodeText("", ""), Boolean.valueOf(record.isDeleted));
            contentValues.put(TextCodec.decodeText("", ""), Boolean.valueOf(record.isSystem));
            contentValues.put(TextCodec.decodeText("", ""), Integer.valueOf(record.scanState));
            contentValues.put(TextCodec.decodeText("", ""), Integer.valueOf(record.retryCount));
            contentValues.put(TextCodec.decodeText("", ""), Integer.valueOf(record.errorCode));
            contentValues.put(TextCodec.decodeText("", ""), Integer.valueOf(record.flags));
            contentValues.put(TextCodec.decodeText("", ""), Long.valueOf(record.startOffset));
            contentValues.put(TextCodec.decodeText("", ""), Long.valueOf(record.endOffset));
            contentValues.put(TextCodec.decodeText("", ""), Long.valueOf(record.freeBytes));
            contentValues.put(TextCodec.decodeText("", ""), Long.valueOf(record.totalBytes));
            database.insert(TextCodec.decodeText("", ""), null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
            // A full database ends the process.
            if (e.getClass() == SQLiteFullException.class) {
                System.exit(0);
            }
        } finally {
            // The helper and database are closed in separate try blocks, so a failure closing one
            // does not skip the other; the database is closed only if it is still open.
            if (helper != null) {
                try {
                    helper.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (database != null && database.isOpen()) {
                try {
                    database.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Requests indexing with no MIME type and no completion listener; the scan runs
        // asynchronously, so the method returns without waiting for it.
        MediaScannerConnection.scanFile(AppContextHolder.getAppContext(), new String[]{target.getAbsolutePath()}, null, null);
    }

    /**
     * Copies a file into the import folder under a free name, keeping its original extension, and
     * has the copy indexed. The source stays in place, and no database row is written.
     */
    public static void importFile(String sourcePath) throws IOException {
        String importDir = AdModel.importDir;
        if (!new File(importDir).exists()) {
            new File(importDir).mkdirs();
        }
        File targetDir = new File(importDir);
        File source = new File(sourcePath);
        String fileNameWithoutExtension = MediaFileUtils.getFileNameWithoutExtension(source.getName());
        if (TextUtils.isEmpty(fileNameWithoutExtension)) {
            fileNameWithoutExtension = "" + System.currentTimeMillis();
        } else if (fileNameWithoutExtension.startsWith(TextCodec.decodeText("", ""))) {
            fileNameWithoutExtension = fileNameWithoutExtension.replaceFirst(TextCodec.decodeText("", ""), "");
            if (TextUtils.isEmpty(fileNameWithoutExtension)) {
                fileNameWithoutExtension = "" + System.currentTimeMillis();
            }
        }
        // uniqueFileName returns the full file name with extension, which is joined here with the
        // folder.
        File target = new File(targetDir, uniqueFileName(fileNameWithoutExtension, MediaFileUtils.getFileExtension(source.getName()), targetDir));
        copyFile(source, target);
        MediaScannerConnection.scanFile(AppContextHolder.getAppContext(), new String[]{target.getAbsolutePath()}, null, null);
    }

    /**
     * Copies a file into the given folder under a free name and deletes the source only when
     * deleteSource is true. Returns false without touching the file system when either path is
     * null or empty; otherwise it returns true once the copy succeeds. Copy errors throw instead
     * of returning false.
     */
    public static boolean moveFile(String sourcePath, String targetDirPath, boolean deleteSource) throws IOException {
        if (TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(targetDirPath)) {
            return false;
        }
        if (!new File(targetDirPath).exists()) {
            new File(targetDirPath).mkdirs();
        }
        File targetDir = new File(targetDirPath);
        File source = new File(sourcePath);
        String fileNameWithoutExtension = MediaFileUtils.getFileNameWithoutExtension(source.getName());
        if (TextUtils.isEmpty(fileNameWithoutExtension)) {
            fileNameWithoutExtension = "" + System.currentTimeMillis();
        } else if (fileNameWithoutExtension.startsWith(TextCodec.decodeText("", ""))) {
            fileNameWithoutExtension = fileNameWithoutExtension.replaceFirst(TextCodec.decodeText("", ""), "");
            if (TextUtils.isEmpty(fileNameWithoutExtension)) {
                fileNameWithoutExtension = "" + System.currentTimeMillis();
            }
        }
        File target = new File(targetDir, uniqueFileName(fileNameWithoutExtension, MediaFileUtils.getFileExtension(source.getName()), targetDir));
        copyFile(source, target);
        if (deleteSource) {
            // Deletion runs only after a successful copy. Its result is not checked, so the method
            // returns true even if the source remains.
            source.delete();
        }
        MediaScannerConnection.scanFile(AppContextHolder.getAppContext(), new String[]{target.getAbsolutePath()}, null, null);
        return true;
    }

    // Appends an increasing counter to the base name until no file of that name exists in the directory.
    public static String uniqueFileName(String baseName, String extension, File dir) {
        // Without an extension the bare base name is tried; with one, the format string joins the
        // base and the extension.
        File candidate = TextUtils.isEmpty(extension) ? new File(dir, baseName) : new File(dir, String.format(TextCodec.decodeText("", ""), baseName, extension));
        int counter = 0;
        // On each clash the current base is split again. When the pattern matches, group 1 becomes
        // the base and a non-empty group 2 resets counter to its value, so an existing suffix is
        // continued rather than stacked. For example, a group 2 of 3 sets counter to 3, and the
        // increment below makes it 4.
        while (candidate.exists()) {
            Matcher matcher = pattern.matcher(baseName);
            if (matcher.find()) {
                baseName = matcher.group(1);
                String group = matcher.group(2);
                if (!TextUtils.isEmpty(group)) {
                    // parseInt throws NumberFormatException when group 2 is not a number that fits
                    // in an int, and the exception leaves this method.
                    counter = Integer.parseInt(group);
                }
            }
            // When nothing matches, counter goes from 0 to 1 on the first clash.
            counter++;
            baseName = String.format(TextCodec.decodeText("", ""), baseName, Integer.valueOf(counter));
            if (TextUtils.isEmpty(extension)) {
                candidate = new File(dir, baseName);
            } else {
                candidate = new File(dir, String.format(TextCodec.decodeText("", ""), baseName, extension));
            }
        }
        // Returns only a file name, not a path; callers join it with dir themselves.
        return TextUtils.isEmpty(extension) ? baseName : String.format(TextCodec.decodeText("", ""), baseName, extension);
    }
}
