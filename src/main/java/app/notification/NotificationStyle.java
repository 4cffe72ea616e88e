package app.notification;

/**
 * Expanded layout of a notification; kind 4 shows {@link #styleText} as big text.
 */
public final class NotificationStyle {
    public static final int BIG_TEXT = 4;
    public final int kind;
    public CharSequence styleText;

    public NotificationStyle(int kind) {
        this.kind = kind;
    }
}
