package text;

/** Hidden-string decoder: returns its input unchanged. */
public final class Encode {
    private Encode() {
    }

    public static String encodeText(String text, String key) {
        return text;
    }
}
