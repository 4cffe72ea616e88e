package app.text;

/** Hidden-string decoder: returns its input unchanged. */
public final class TextDecoder {
    private TextDecoder() {
    }

    public static String decode(String text, String key) {
        return text;
    }

    public static String decodeText(String text, String key) {
        return text;
    }
}
