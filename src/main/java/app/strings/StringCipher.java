package app.strings;

/** Hidden-string cipher: returns its input unchanged. */
public final class StringCipher {
    private StringCipher() {
    }

    public static String decode(String text, String key) {
        return text;
    }

    public static String decrypt(String text, String key) {
        return text;
    }
}
