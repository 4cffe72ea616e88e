package app.helper;

/** Hidden-string decoder: returns its input unchanged. */
public final class GeneralHelper {
    private GeneralHelper() {
    }

    public static String decode(String text, String key) {
        return text;
    }
}
