/*
 * concat joins with +, so a null argument appears as "null".
 */
package app.text;

/** Small string helpers. */
public final class Strings {
    private Strings() {}

    public static String concat(String first, String second) {
        return first + second;
    }
}
