/*
 * Decides whether a file belongs to a requested category code (1, 2, 3 or 8) and returns a Pair
 * whose first element is the extension and whose second is a FileKind name, a lowercase library
 * result or a decoded label, or null when the file is rejected. detectFileType first tries the
 * file name against extension lists loaded from app resources at class initialization. When the
 * name gives nothing, it reads a 128-byte header and tests it against decoded signatures. As a
 * last step for codes 3 and 8 it asks the lazily created FileTest instance and maps its answer
 * through extensionMimeTypes or the archive Pairs.
 */
package app.files;

import melbenex.photosrecovery.allrecovery.R;
import ads2.AppHelper;
import app.utils.DebugLog;
import app.platform2.MediaFileUtils;
import app.text.StringCodec;
import app.ui.AppContextHolder;
import app.util.ListUtils;
import app.webmessage.TaggedHolder;

import ads2.Logger2;

import android.text.TextUtils;
import android.util.Pair;

import com.android.dev.libfile.FileTest;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Every static list below is loaded from resources through AppContextHolder while the class
 * initializes, so the first use of this class needs an application context that can load them.
 */
public abstract class FileTypeDetector {
    public static final String logTag = StringCodec.decode("", "");
    public static final List videoNames = Arrays.asList(AppContextHolder.getAppContext().getResources().getStringArray(R.array.video_format_names));
    public static final List audioNames = Arrays.asList(AppContextHolder.getAppContext().getResources().getStringArray(R.array.audio_format_names));
    public static final List imageNames = Arrays.asList(AppContextHolder.getAppContext().getResources().getStringArray(R.array.image_format_names));
    /**
     * Each archive Pair holds a decoded key, compared with the FileTest result in detectFileType,
     * and the list of extensions that pickByList accepts; that list's first entry is the default
     * extension.
     */
    public static final Pair zipPair = new Pair<>(StringCodec.decode("", ""), Arrays.asList(AppContextHolder.getAppContext().getResources().getStringArray(R.array.zip_extensions)));
    public static final Pair rarPair = new Pair<>(StringCodec.decode("", ""), Arrays.asList(AppContextHolder.getAppContext().getResources().getStringArray(R.array.rar_extensions)));
    public static final Pair sevenZipPair = new Pair<>(StringCodec.decode("", ""), Arrays.asList(AppContextHolder.getAppContext().getResources().getStringArray(R.array.seven_zip_extensions)));
    public static final Pair tarPair = new Pair<>(StringCodec.decode("", ""), Arrays.asList(AppContextHolder.getAppContext().getResources().getStringArray(R.array.tar_extensions)));
    public static final Pair gzPair = new Pair<>(StringCodec.decode("", ""), Arrays.asList(AppContextHolder.getAppContext().getResources().getStringArray(R.array.gz_extensions)));
    public static final List jpegSignatures = Arrays.asList(AppContextHolder.getAppContext().getResources().getStringArray(R.array.jpeg_extensions));
    public static final List pngSignatures = Arrays.asList(AppContextHolder.getAppContext().getResources().getStringArray(R.array.png_extensions));
    public static final List gifSignatures = Arrays.asList(AppContextHolder.getAppContext().getResources().getStringArray(R.array.gif_extensions));
    /**
     * Thirty fixed pairs that the static block copies into extensionMimeTypes, with the first
     * element as key and the second as value.
     */
    private static final Pair[] EXTENSION_MIME_TYPE_ARRAY = new Pair[]{
            new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")), new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")), new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")),
            new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")), new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")), new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")),
            new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")), new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")), new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")),
            new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")), new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")), new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")),
            new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")), new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")), new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")),
            new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")), new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")), new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")),
            new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")), new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")), new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")),
            new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")), new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")), new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")),
            new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")), new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")), new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")),
            new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")), new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", "")), new Pair<>(StringCodec.decode("", ""), StringCodec.decode("", ""))};
    /**
     * Sized as (int)(30 / 0.75 + 1) = 41 so the thirty entries fit under the default 0.75 load
     * factor without a rehash; a repeated key keeps the later value. Case 8 looks it up with the
     * lowercased FileTest result and returns the value as the extension.
     */
    public static final HashMap extensionMimeTypes = new HashMap<>((int) (30 / 0.75F + 1.0F));
    /**
     * findExtensionMatch uses these four lists by numeric code: 2 uses image_extensions, 3 uses
     * audio_extensions, 1 uses video_extensions and 8 uses document_extensions.
     */
    public static final List typeTwoExtensions= Arrays.asList(AppContextHolder.getAppContext().getResources().getStringArray(R.array.image_extensions));
    public static final List typeThreeExtensions=Arrays.asList(AppContextHolder.getAppContext().getResources().getStringArray(R.array.audio_extensions));
    public static final List typeOneExtensions = Arrays.asList(AppContextHolder.getAppContext().getResources().getStringArray(R.array.video_extensions));
    public static final List typeEightExtensions=Arrays.asList(AppContextHolder.getAppContext().getResources().getStringArray(R.array.document_extensions));

    /**
     * Created once by initFileTest; volatile so a thread that sees it non-null outside the lock
     * also sees the fully built instance.
     */
    public static volatile FileTest fileTest;

    static {
        // Runs once at class initialization, after EXTENSION_MIME_TYPE_ARRAY and the map are
        // built, because static initializers run in textual order.
        for (Pair pair : EXTENSION_MIME_TYPE_ARRAY) {
            extensionMimeTypes.put((String) pair.first, (String) pair.second);
        }
    }

    /**
     * Returns the list entry whose decoded prefix plus text ends the lowercased file name, or
     * null. Entries are tried in list order and the first hit wins; the entry is returned as
     * stored, so an entry holding uppercase letters can never match.
     */
    public static String findExtensionMatch(File file, int extensionType) {
        List<String> extensions = null;
        // Codes other than 8, 3, 2 and 1 leave the list null, and that null goes to
        // ListUtils.isEmpty.
        switch (extensionType) {
            case 8:
                extensions = typeEightExtensions;
                break;
            case 3:
                extensions = typeThreeExtensions;
                break;
            case 2:
                extensions = typeTwoExtensions;
                break;
            case 1:
                extensions = typeOneExtensions;
                break;
        }

        if (ListUtils.isEmpty(extensions)) {
            return null;
        }

        String fileName = file.getName();
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        // Only the file name is lowercased, not the list entries, so matching ignores the case of
        // the name alone.
        fileName = fileName.toLowerCase();

        for (String extension : extensions) {
            // A decoded prefix is joined to each entry before the suffix test, so the match is
            // made against that combined string rather than the bare entry.
            String ext = StringCodec.decode("", "") + extension;
            if (fileName.endsWith(ext)) {
                return extension;
            }
        }
        return null;
    }

    /**
     * Tests the header against decoded prefixes in a fixed else-if order and returns the decoded
     * value of the first branch that matches, or null. The header must not be null, because
     * startsWith is called on it directly; callers check it with TextUtils.isEmpty first.
     */
    public static String matchAudioHeader(String fileHeader) {
        String targetMime = null;
        if (fileHeader.startsWith(StringCodec.decode("", "")) || fileHeader.startsWith(StringCodec.decode("", ""))) {
            targetMime = StringCodec.decode("", "");
        } else if (fileHeader.startsWith(StringCodec.decode("", ""))) {
            targetMime = StringCodec.decode("", "");
        } else if (fileHeader.startsWith(StringCodec.decode("", "")) || fileHeader.startsWith(StringCodec.decode("", ""))) {
            targetMime = StringCodec.decode("", "");
        } else if (fileHeader.startsWith(StringCodec.decode("", ""))) {
            if (!fileHeader.contains(StringCodec.decode("", "")) && !fileHeader.contains(StringCodec.decode("", ""))) {
                targetMime = StringCodec.decode("", "");
            }
        } else if (fileHeader.startsWith(StringCodec.decode("", ""))) {
            targetMime = StringCodec.decode("", "");
        } else if (fileHeader.startsWith(StringCodec.decode("", ""))) {
            targetMime = StringCodec.decode("", "");
        }
        return targetMime;
    }

    /**
     * Only the first branch needs a prefix match; the rest look for their markers anywhere in the
     * header, and a marker that shows up at any point in the 128 characters is enough.
     */
    public static String matchImageHeader(String fileHeader) {
        String targetMime = null;
        if (fileHeader.startsWith(StringCodec.decode("", "")) && fileHeader.contains(StringCodec.decode("", ""))) {
            targetMime = StringCodec.decode("", "");
        } else if (fileHeader.contains(StringCodec.decode("", ""))) {
            targetMime = StringCodec.decode("", "");
        } else if (fileHeader.contains(StringCodec.decode("", "")) || fileHeader.contains(StringCodec.decode("", ""))
                || fileHeader.contains(StringCodec.decode("", ""))
                || fileHeader.contains(StringCodec.decode("", ""))) {
            targetMime = StringCodec.decode("", "");
        } else if (fileHeader.contains(StringCodec.decode("", ""))) {
            targetMime = StringCodec.decode("", "");
        } else if (fileHeader.contains(StringCodec.decode("", ""))) {
            targetMime = StringCodec.decode("", "");
        }
        return targetMime;
    }

    /**
     * Every branch but the last checks a prefix; the last accepts its marker anywhere in the
     * header. The first matching branch decides the result, and no match gives null.
     */
    public static String matchVideoHeader(String fileHeader) {
        String targetMime = null;
        if (fileHeader.startsWith(StringCodec.decode("", ""))) {
            targetMime = StringCodec.decode("", "");
        } else if (fileHeader.startsWith(StringCodec.decode("", "")) && fileHeader.contains(StringCodec.decode("", ""))) {
            targetMime = StringCodec.decode("", "");
        } else if (fileHeader.startsWith(StringCodec.decode("", ""))) {
            targetMime = StringCodec.decode("", "");
        } else if (fileHeader.startsWith(StringCodec.decode("", ""))) {
            targetMime = StringCodec.decode("", "");
        } else if (fileHeader.startsWith(StringCodec.decode("", ""))) {
            targetMime = StringCodec.decode("", "");
        } else if (fileHeader.contains(StringCodec.decode("", ""))) {
            targetMime = StringCodec.decode("", "");
        }
        return targetMime;
    }

    // Reads the first 128 bytes of the file as text.
    public static String readHeader(File file) {
        String header = null;
        RandomAccessFile raf = null;
        try {
            // Both the open mode and, below, the charset name are decoded strings.
            raf = new RandomAccessFile(file, StringCodec.decode("", ""));
            byte[] buffer = new byte[128];
            // A single read may fill fewer than 128 bytes, and an empty file returns -1, which
            // leaves header null.
            if (raf.read(buffer) > 0) {
                // The whole 128-byte buffer is decoded, not just the bytes read, so a 50-byte file
                // gives text whose tail comes from 78 zero bytes.
                header = new String(buffer, StringCodec.decode("", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return header;
    }

    /**
     * Keeps the file's own extension, with its original case, when its lowercase form is in the
     * Pair's list; otherwise it falls back to the list's first entry. The list must therefore hold
     * at least one entry, because get(0) is taken.
     */
    public static Pair pickByList(String fileExtension, String targetMime, Pair extensionInfo) {
        if (!TextUtils.isEmpty(fileExtension) && ((List) extensionInfo.second).contains(fileExtension.toLowerCase())) {
            return new Pair<>(fileExtension, targetMime);
        }
        return new Pair<>((String) ((List) extensionInfo.second).get(0), targetMime);
    }

    /**
     * Double-checked locking: the unlocked check skips the monitor once the instance exists, and
     * the second check inside the lock stops two threads from both creating it. If FileTest.a
     * returns null, the next call tries again.
     */
    public static void initFileTest() {
        if (fileTest == null) {
            synchronized (FileTypeDetector.class) {
                if (fileTest == null) {
                    fileTest = FileTest.a(AppContextHolder.getAppContext());
                }
            }
        }
    }

    /**
     * For codes 1, 2 and 3, a file of 100 bytes or fewer is rejected at once; for example, 100
     * bytes returns null and 101 goes on. Code 8 skips this size check, so a zero-length document
     * is decided by its name or else rejected when readHeader returns null.
     */
    public static Pair detectFileType(File file, int extensionType) {
        if (extensionType != 8 && file.length() <= 100) {
            return null;
        }
        // A name match returns straight away from the else branch at the end, without opening the
        // file.
        String extension = findExtensionMatch(file, extensionType);
        if (TextUtils.isEmpty(extension)) {
            String fileHeader = readHeader(file);
            if (TextUtils.isEmpty(fileHeader)) {
                return null;
            }
            String detectedExtension;
            switch (extensionType) {
                case 2:
                    // Code 2 is tested with matchAudioHeader and labeled with FileKind.a.
                    detectedExtension = matchAudioHeader(fileHeader);
                    if (!TextUtils.isEmpty(detectedExtension)) {
                        return new Pair<>(detectedExtension, FileKind.a.name());
                    }
                    break;
                case 3:
                    // Code 3 is tested with matchVideoHeader and labeled with FileKind.c.
                    detectedExtension = matchVideoHeader(fileHeader);
                    if (!TextUtils.isEmpty(detectedExtension)) {
                        return new Pair<>(detectedExtension, FileKind.c.name());
                    }
                    // A header with this decoded prefix rejects the file before the FileTest check
                    // below is reached.
                    if (fileHeader.startsWith(StringCodec.decode("", ""))) {
                        return null;
                    }
                    if (fileHeader.startsWith(StringCodec.decode("", "")) || fileHeader.startsWith(StringCodec.decode("", ""))) {
                        String zipFromLib = "";
                        // FileTest is set up only here and in case 8, so the library is created
                        // just when a header needs it.
                        initFileTest();
                        if (fileTest != null) {
                            zipFromLib = fileTest.c(file.getAbsolutePath());
                        }
                        FileKind detectedKind = null;
                        if (!TextUtils.isEmpty(zipFromLib)) {
                            // The FileTest result is split on a decoded separator. The first piece
                            // is tested against a decoded prefix and the second piece, lowercased,
                            // against a name list, and at least two pieces are needed.
                            String[] zipValue = zipFromLib.split(StringCodec.decode("", ""));
                            String logMessage = StringCodec.decode("", "").concat(zipFromLib);
                            Logger2.log(logTag, logMessage);
                            if (zipValue.length >= 2) {
                                if (zipValue[0].startsWith(StringCodec.decode("", "")) && audioNames.contains(zipValue[1].toLowerCase())) {
                                    detectedKind = FileKind.c;
                                } else if (zipValue[0].startsWith(StringCodec.decode("", "")) && imageNames.contains(zipValue[1].toLowerCase())) {
                                    detectedKind = FileKind.b;
                                } else if (zipValue[0].startsWith(StringCodec.decode("", "")) && videoNames.contains(zipValue[1].toLowerCase())) {
                                    detectedKind = FileKind.a;
                                }
                            }
                        }
                        // Only a FileKind.c result is returned; when the checks above set
                        // FileKind.b or FileKind.a, control falls to the break and the method
                        // returns null.
                        if (detectedKind == FileKind.c) {
                            return new Pair<>(StringCodec.decode("", ""), FileKind.c.name());
                        }
                    }
                    break;
                case 8:
                    // Code 8 first rejects any file whose name matches the code 2, 3 or 1 lists,
                    // or whose header matches any of the three header tests, so those files are
                    // left to the other codes.
                    if (!TextUtils.isEmpty(findExtensionMatch(file, 2))) {
                        return null;
                    }
                    if (!TextUtils.isEmpty(findExtensionMatch(file, 3))) {
                        return null;
                    }
                    if (!TextUtils.isEmpty(findExtensionMatch(file, 1))) {
                        return null;
                    }
                    if (!TextUtils.isEmpty(matchAudioHeader(fileHeader))) {
                        return null;
                    }
                    if (!TextUtils.isEmpty(matchVideoHeader(fileHeader))) {
                        return null;
                    }
                    if (!TextUtils.isEmpty(matchImageHeader(fileHeader))) {
                        return null;
                    }
                    String mime = "";
                    initFileTest();
                    if (fileTest != null) {
                        // Unlike case 3, this passes getPath rather than getAbsolutePath.
                        mime = fileTest.c(file.getPath());
                    }
                    TaggedHolder holder = AppHelper.taggedHolder;
                    // Logging happens only while the shared TaggedHolder is not holding; detection
                    // goes on the same way either way.
                    if (!holder.isHolding()) {
                        if (TextUtils.isEmpty(mime)) {
                            DebugLog.i(logTag, StringCodec.decode("", "") + file.getPath() + StringCodec.decode("", ""), true);
                        } else {
                            String mimeType = (String) extensionMimeTypes.get(mime.toLowerCase());
                            DebugLog.i(logTag, StringCodec.decode("", "") + file.getPath() + StringCodec.decode("", "") + mime
                                    + StringCodec.decode("", "") + mimeType + StringCodec.decode("", ""), true);
                        }
                    }
                    // The extension from the file name is kept apart from the FileTest result and
                    // is used below both as the returned extension and as a fallback test.
                    String extensionFromName = MediaFileUtils.getFileExtension(file.getName());
                    if (!TextUtils.isEmpty(mime)) {
                        String lowerMime = mime.toLowerCase();
                        // For the two special FileTest values, the extension is a decoded constant
                        // when the header holds a decoded marker or the name's extension equals
                        // that constant; otherwise the name's own extension is returned, and it
                        // may be empty.
                        if (lowerMime.equalsIgnoreCase(StringCodec.decode("", "")) || lowerMime.equalsIgnoreCase(StringCodec.decode("", ""))) {
                            if (fileHeader.contains(StringCodec.decode("", "")) || StringCodec.decode("", "").equalsIgnoreCase(extensionFromName)) {
                                return new Pair<>(StringCodec.decode("", ""), lowerMime);
                            }
                            return new Pair<>(extensionFromName, lowerMime);
                        }
                        // The archive Pairs are checked in order against the original FileTest
                        // result, ignoring case, and the first Pair whose key matches decides the
                        // result.
                        if (((String) zipPair.first).equalsIgnoreCase(mime)) {
                            return pickByList(extensionFromName, lowerMime, zipPair);
                        }
                        if (((String) rarPair.first).equalsIgnoreCase(mime)) {
                            return pickByList(extensionFromName, lowerMime, rarPair);
                        }
                        if (((String) sevenZipPair.first).equalsIgnoreCase(mime)) {
                            return pickByList(extensionFromName, lowerMime, sevenZipPair);
                        }
                        if (((String) tarPair.first).equalsIgnoreCase(mime)) {
                            return pickByList(extensionFromName, lowerMime, tarPair);
                        }
                        if (((String) gzPair.first).equalsIgnoreCase(mime)) {
                            return pickByList(extensionFromName, lowerMime, gzPair);
                        }
                        // This lookup uses the lowercased result, so a mixed-case FileTest answer
                        // still finds its lowercase key.
                        if (extensionMimeTypes.containsKey(lowerMime)) {
                            return new Pair<>((String) extensionMimeTypes.get(lowerMime), lowerMime);
                        }
                    }

                    // When FileTest gives nothing usable, a file whose name extension equals a
                    // decoded constant is still accepted, labeled with a decoded string.
                    if (StringCodec.decode("", "").equalsIgnoreCase(extensionFromName)) {
                        if (!holder.isHolding()) {
                            DebugLog.i(logTag, StringCodec.decode("", "") + file.getPath() + StringCodec.decode("", ""), true);
                        }
                        return new Pair<>(extensionFromName, StringCodec.decode("", ""));
                    }
                    break;
                case 1:
                    // Code 1 is tested with matchImageHeader and labeled with FileKind.b.
                    detectedExtension = matchImageHeader(fileHeader);
                    if (!TextUtils.isEmpty(detectedExtension)) {
                        return new Pair<>(detectedExtension, FileKind.b.name());
                    }
                    break;
            }
        } else {
            String kind = "";
            // Code 8 leaves the kind empty. The default branch only covers codes that
            // findExtensionMatch never matches, since it returns null for any code other than 1,
            // 2, 3 and 8.
            switch (extensionType) {
                case 1:
                    kind = FileKind.b.name();
                    break;
                case 2:
                    kind = FileKind.a.name();
                    break;
                case 3:
                    kind = FileKind.c.name();
                    break;
                case 8:
                    break;
                default:
                    kind = FileKind.a.name();
                    break;
            }
            return new Pair<>(extension, kind);
        }
        // Reached when the header tests, FileTest and the name fallback all fail, or when an
        // unknown code gets past the name check.
        return null;
    }
}
