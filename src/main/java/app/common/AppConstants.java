package app.common;

public final class AppConstants {
    private AppConstants() {
    }

    /** Throws IllegalArgumentException for a negative value. */
    public static void validate(int value) {
        if (value < 0) {
            throw new IllegalArgumentException(String.valueOf(value));
        }
    }
}
