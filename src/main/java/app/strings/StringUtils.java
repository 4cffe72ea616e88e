/*
 * Static wrappers that let Java code call the Kotlin standard library's string functions in
 * StringsKt with their default behaviour. None of them keeps state, so they can be called in any
 * order.
 */
package app.strings;

import java.util.List;

import kotlin.text.StringsKt;

/** Hidden-string decoders (return their input unchanged) and plain string helpers. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String decode(String text, String key) {
        return text;
    }

    public static String get(String text, String key) {
        return text;
    }

    /**
     * With ignoreCase true, the match ignores the case of each char. An empty other is found in
     * any text.
     */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** True when text holds other anywhere. */
    public static boolean matches(CharSequence text, CharSequence other, boolean ignoreCase) {
        return contains(text, other, ignoreCase);
    }

    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }

    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        return indexOf(text, other, startIndex, ignoreCase);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static List<String> split(CharSequence text, String... delimiters) {
        // Passes false for ignoreCase and 0 for limit, so delimiters must match case exactly and
        // the parts have no cap; for example "a,,b" split on "," gives [a, , b].
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static boolean isBlank(CharSequence text) {
        // True for empty text or for text made only of whitespace.
        return StringsKt.isBlank(text);
    }
}
