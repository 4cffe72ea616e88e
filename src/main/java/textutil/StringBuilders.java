/*
 * Starts a StringBuilder holding the given text, or an empty one when the text is null.
 */
package textutil;

public final class StringBuilders {
    private StringBuilders() {}

    public static StringBuilder of(String start) {
        return new StringBuilder(start == null ? "" : start);
    }
}
