/*
 * Every overload returns the given text as is; the key argument is never read, and null passes
 * straight through.
 */
package text;

/** Hidden-string decoder: returns its input unchanged. */
public final class StringDecoder {
    private StringDecoder() {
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
}
