/*
 * Returns a long unchanged when it is not negative; otherwise it throws, for example "size (-5)
 * must be >= 0".
 */
package app.common;

public final class UtilFunctions {
    private UtilFunctions() {
    }

    public static long checkNonNegative(long value, String role) {
        if (value < 0) {
            throw new IllegalArgumentException(role + " (" + value + ") must be >= 0");
        }
        return value;
    }
}
