/*
 * Returns, without throwing, an IllegalArgumentException for a code: code 14 lists the property
 * classes with no scribe, and any other code gets a generic Error text with its arguments.
 */
package Y8;

import java.util.Arrays;

/** Builds the writer's error messages by code. */
public final class a_2 {
    public static final a_2 INSTANCE = new a_2();

    private a_2() {}

    public final IllegalArgumentException b(int code, Object... args) {
        if (code == 14) {
            return new IllegalArgumentException("No scribes were found for the following property classes: " + Arrays.toString(args));
        }
        return new IllegalArgumentException("Error " + code + ": " + Arrays.toString(args));
    }
}
