package ads.model;

/** Shared preview state: the file-type names a preview files its events under, and the restore flag. */
public final class AdModel {
    public static final String TYPE_PHOTO = "photo";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_AUDIO = "audio";
    public static final String TYPE_DOCUMENT = "document";
    public static final String TYPE_OTHER = "other";

    /** Set when a restore ran from an image preview: that preview closes when it is recreated. */
    public static boolean finishOnRestore;

    private AdModel() {
    }
}
