/*
 * Every decode and encode overload returns its text argument as given, so keys are ignored and
 * null comes back as null.
 */
package app.text;

/** Hidden-string codec: returns its input unchanged. */
public final class StringCodec {
    private StringCodec() {
    }

    public static String decode(String text) {
        return text;
    }

    public static String decode(String text, String key) {
        return text;
    }

    public static String decodeText(String text, String key) {
        return text;
    }

    public static String encode(String text) {
        return text;
    }
}
