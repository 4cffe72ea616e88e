package strings;

/** Hidden-string decoder: returns its input unchanged. */
public final class DecodedText2 {
    private DecodedText2() {
    }

    public static String decodeText(String text, String key) {
        return text;
    }
}
