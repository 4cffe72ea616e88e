/*
 * Static helpers for files and media: they format byte counts into a number and a unit, pull names
 * and extensions out of paths, read media duration, build shareable Uris, create app folders, find
 * a media folder on external storage and write bitmaps as PNG. Size math goes through getSizeBase,
 * so formatFileSize and getBytesForUnits use the same base on any device. Both shared
 * DecimalFormat instances use English symbols, so numbers get a dot decimal separator and comma
 * grouping whatever the device locale.
 */
package app.platform2;

import app.callback.ViewUtils;

import app.util.CodecStringBuilder;

import app.ui.AppContextHolder;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class MediaFileUtils {

    /**
     * Used for B, KB and MB values: at most one decimal, so 1.43 becomes "1.4" and 2.0 becomes
     * "2".
     */
    public static final DecimalFormat oneDecimalFormat;
    /**
     * Used for GB and TB values: up to two decimals, so 1.456 becomes "1.46".
     */
    public static final DecimalFormat twoDecimalFormat;
    /**
     * Index i names the unit for base to the power i; formatFileSize caps the index at 4, so very
     * large sizes are shown in TB.
     */
    public static final String[] sizeUnits;

    static {
        new DecimalFormat("####.0");
        String[] domainSuffixes = {".com", ".cn", ".mobi", ".co", ".net",
            ".so", ".org", ".gov", ".tel", ".tv", ".biz", ".cc", ".hk", ".name", ".info", ".asia", ".me", ".us"};
        sizeUnits = new String[]{"B", "KB", "MB", "GB", "TB"};
        oneDecimalFormat = new DecimalFormat("#,##0.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        twoDecimalFormat = new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        for (String suffix : domainSuffixes) {
        }
    }

    public static double getSizeBase() {
        // The step between units is 1000 on API 26+ and 1024 below.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 1000.0 : 1024.0;
    }

    /**
     * Returns "" for a null or empty name and the text after the last dot when that dot is past
     * index 0, so "a.tar.gz" gives "gz". It returns null otherwise, as for ".nomedia" or a name
     * with no dot.
     */
    public static String getFileExtension(String name) {
        if (name == null || "".equals(name)) {
            return "";
        } else {
            int index = name.lastIndexOf(".");
            if (index > 0) {
                return name.substring(index + 1);
            }
        }
        return null;
    }

    // Reads the duration from metadata, falling back to a MediaPlayer; returns 0 on failure.
    public static int getMediaDuration(String path) {
        // Both resources start null and are released in the finally block, which runs after every
        // return below.
        MediaMetadataRetriever mediaMetadataRetriever = null;
        MediaPlayer mediaPlayer = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(path);
            // A non-empty metadata value is parsed directly; a non-numeric one throws
            // NumberFormatException, and the catch returns 0.
            String mediaDuration = mediaMetadataRetriever.extractMetadata(9);
            if (!android.text.TextUtils.isEmpty(mediaDuration)) {
                return Integer.parseInt(mediaDuration);
            }
            // With no metadata value, a MediaPlayer is built from the path parsed as a Uri.
            // MediaPlayer.create returns null when it can't prepare, giving 0.
            mediaPlayer = MediaPlayer.create(AppContextHolder.getAppContext(), Uri.parse(path));
            if (mediaPlayer == null) {
                return 0;
            }
            return mediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (mediaMetadataRetriever != null) {
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String[] formatFileSize(long size) {
        String[] parts = {"0", "B"};
        // Zero or negative sizes return {"0", "B"} before the logarithm, which is undefined for
        // them.
        if (size <= 0) {
            return parts;
        }

        double base = getSizeBase();
        // The unit index is floor(log_base(size)). With base 1000, 1,500,000 gives 6.18 / 3, which
        // is index 2, so MB and "1.5". With base 1024 it also gives 2, and 1,500,000 / 1,048,576 =
        // 1.43 shows as "1.4".
        int exponent = (int) (Math.log10((double) size) / Math.log10(base));
        // The cap keeps the index inside sizeUnits: 5e15 bytes with base 1000 gives exponent 5,
        // index 4, and "5,000" TB.
        int unitIndex = Math.min(exponent, sizeUnits.length - 1);
        double unitSize = Math.pow(base, unitIndex);

        // Indexes 3 and 4 (GB, TB) get two decimals; smaller units get one.
        if (unitIndex > 2) {
            parts[0] = twoDecimalFormat.format(((double) size) / unitSize) + "";
        } else {
            parts[0] = oneDecimalFormat.format(((double) size) / unitSize) + "";
        }
        parts[1] = sizeUnits[unitIndex];
        return parts;
    }

    public static Uri getFileUri(Context context, File file) throws Exception {
        Uri result = null;
        try {
            // On API 24+ FileProvider is used with the package name as authority, so a provider
            // with exactly that authority must be declared; older versions get a plain file Uri.
            // Any failure is rethrown as a checked Exception wrapping the cause.
            if (Build.VERSION.SDK_INT >= 24) {
                result = FileProvider.getUriForFile(context,
                        AppContextHolder.getAppContext().getPackageName(), file);
            } else {
                result = Uri.fromFile(file);
            }
            return result != null ? result : Uri.fromFile(file);
        } catch (Exception exception) {
            throw new Exception("err", exception);
        }
    }

    public static File getOrCreateDir(Context context, String dirName) {
        // The folder lives under the app's internal files directory; it is returned whether or not
        // mkdirs succeeded, so check exists() before writing.
        File file = new File(context.getFilesDir() + "/" + dirName + "/");
        if (!file.exists()) {
            file.mkdirs();
            if (!file.isDirectory()) {
                file.mkdirs();
            }
        }
        return file;
    }

    /**
     * Strips directories and the last extension: "/a/b/photo.jpg" gives "photo" and "/a/readme"
     * gives "readme".
     */
    public static String getFileNameWithoutExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int start = path.lastIndexOf("/");
        int end = path.lastIndexOf(".");
        int length = path.length() - 1;
        // With a trailing slash, start moves to the previous slash and end to the trailing slash,
        // so "/a/dir/" gives "dir".
        if (start == length && start != 0) {
            start = path.substring(0, start).lastIndexOf("/");
            end = path.length() - 1;
        }
        start = start == -1 ? 0 : start + 1;
        // A last dot before the last slash, as in "/a.b/c", leaves end at the full length, giving
        // "c".
        end = end < start ? path.length() : end;
        if (end < start) {
            start = 0;
            end = path.length();
        }
        return path.subSequence(start, end).toString();
    }

    /**
     * Returns the text after the last slash, so "/a/b/c.txt" gives "c.txt", and a path with no
     * slash comes back whole. With a trailing slash it backs up to the previous slash but keeps
     * the trailing one, so "/a/dir/" gives "dir/".
     */
    public static String getLastPathSegment(String path) {
        if (android.text.TextUtils.isEmpty(path)) {
            return "";
        }
        int start = path.lastIndexOf("/");
        int end = path.length();
        if (start == path.length() - 1 && start != 0) {
            start = path.substring(0, start).lastIndexOf("/");
        }

        start = start == -1 ? 0 : start + 1;

        if (end == -1) {
            end = path.length();
        }
        if (end < start) {
            return path.subSequence(0, path.length()).toString();
        }
        return path.subSequence(start, end).toString();
    }

    public static long getBytesForUnits(int size) {
        // Converts a count of base-squared units to bytes: 5 gives 5,000,000 on API 26+ and
        // 5,242,880 below. The product is computed in double, so it can't overflow int before the
        // cast to long.
        return (long) (size * getSizeBase() * getSizeBase());
    }

    public static File getWhatsAppMediaDir() {
        File file = null;
        // On API 29+ the Android/media location is tried first. If it is missing, or on older
        // versions, the top-level folder is tried, and null is returned when neither exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/");
        }

        if (file == null || !file.exists()) {
            file = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/");
        }
        if (file.exists()) {
            return file;
        }
        return null;
    }

    public static void saveBitmap(Bitmap bitmap, String path, String fileName) {
        String sdStatus = Environment.getExternalStorageState();
        // Writes only while external storage is mounted; otherwise the call does nothing.
        // IOExceptions are printed and swallowed, so the caller gets no sign of failure.
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {

            File file = new File(ViewUtils.appendBoth(CodecStringBuilder.of(path), File.separator, fileName));
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
                try (FileOutputStream outputStream = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality value 90 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                    outputStream.flush();
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /** File name extensions of the document types the lists show. */
    public static final String[] EXTENSIONS = {".pdf", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".txt"};
}
