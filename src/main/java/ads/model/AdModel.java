package ads.model;

import android.content.Context;

import java.io.File;

import app.config.PathConfig;
import app.ui.AppContextHolder;
import app.vault.VaultFileManager;

/** App-wide values: where restored files go by type, analytics categories, paywall price keys, restore flag. */
public final class AdModel {
    public static final String TYPE_PHOTO = "photo";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_AUDIO = "audio";
    public static final String TYPE_DOCUMENT = "document";
    public static final String TYPE_OTHER = "other";

    // Keys of the two price parts in the paywall's price JSON.
    public static final String monthlyPriceFirst = "monthly_first";
    public static final String monthlyPriceSecond = "monthly_second";
    public static final String yearlyPriceFirst = "yearly_first";
    public static final String yearlyPriceSecond = "yearly_second";

    /** A preview closes after the next restore. */
    public static boolean finishOnRestore = false;

    // Restored files: a Downloads sub-folder per type (1 video, 2 photo, 3 audio, 8 document).
    public static final String typeOneDir = dir(VaultFileManager.INSTANCE.getVideosDirName());
    public static final String typeTwoDir = dir(VaultFileManager.INSTANCE.getPhotosDirName());
    public static final String typeThreeDir = dir(VaultFileManager.INSTANCE.getAudiosDirName());
    public static final String typeEightDir = dir(VaultFileManager.INSTANCE.getDocumentsDirName());
    public static final String defaultDir = dir("Recovered");
    /** Files imported into the vault. */
    public static final String importDir = PathConfig.INSTANCE.getVaultRootPath();

    private AdModel() {
    }

    private static String dir(String name) {
        Context context = AppContextHolder.getAppContext();
        File file = VaultFileManager.INSTANCE.ensureDownloadSubDir(context, name);
        return file != null ? file.getAbsolutePath() : new File(context.getFilesDir(), name).getAbsolutePath();
    }
}
