// Stands in for a media player's utility (renamed in this tree).
package util;

import java.util.Locale;

public final class TextCase {
    public static String toUpperInvariant(String text) {
        return text == null ? null : text.toUpperCase(Locale.US);
    }
}
