/*
 * Reads columns by name from a cursor's current row and builds the strings and exceptions that
 * callers throw.
 */
package app.callback2;

import android.database.Cursor;

/** Cursor column reads by name, and the message builders the callers throw with. */
public final class CursorUtils {
    private CursorUtils() {
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the column is absent instead of
     * reading index -1.
     */
    public static String getString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    public static int getInt(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    public static long getLong(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    /**
     * For example, formatInt(5, "size=", "B") gives "size=5B".
     */
    public static String formatInt(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * For example, formatIntPair(3, 4, "pos ", " of ") gives "pos 3 of 4".
     */
    public static String formatIntPair(int first, int second, String prefix, String middle) {
        return prefix + first + middle + second;
    }

    public static String concat(int first, int second, String prefix, String middle) {
        return formatIntPair(first, second, prefix, middle);
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Builds the exception but does not throw it; callers throw the returned value. Each exception
     * factory below goes through here, so all of them yield a plain RuntimeException carrying the
     * message.
     */
    public static RuntimeException createError(int code, String message) {
        return new RuntimeException(message);
    }

    public static RuntimeException newException(int code, String message) {
        return createError(code, message);
    }

    public static RuntimeException exitProcessError(int code, String message) {
        return createError(code, message);
    }

    public static RuntimeException exitException(int code, String message) {
        return createError(code, message);
    }

    public static RuntimeException createException(int code, String message) {
        return createError(code, message);
    }
}
