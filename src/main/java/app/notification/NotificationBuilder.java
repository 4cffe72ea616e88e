/*
 * Gathers a notification's parts in public fields, and build turns them into a NotificationCompat
 * notification on the given channel. The inner Notification serves only as a template: build
 * copies its icon, vibration pattern, time and flags across. setFlag edits the template's flags,
 * and build ORs them into the result.
 */
package app.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

/**
 * Collects a notification's parts; {@link #notification} is the template whose icon, vibration
 * and flags go into the built notification.
 */
public final class NotificationBuilder {
    /**
     * Texts longer than 5 * 1024 = 5120 characters are cut by limitText.
     */
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public CharSequence title;
    public CharSequence text;
    public PendingIntent contentIntent;
    public int priority;
    public int number;
    public Bitmap largeIcon;
    public NotificationStyle style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        // The post time defaults to when the builder was made; build passes it on through setWhen.
        this.notification.when = System.currentTimeMillis();
    }

    /**
     * Returns the first 5120 characters when the text is longer, otherwise the same instance, and
     * null passes through. Example: a 6000-character text becomes its first 5120 characters.
     */
    public static CharSequence limitText(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    /**
     * Sets or clears only the mask's bits in the template. Example: mask 16 with value false gives
     * flags & ~16, which drops that bit and keeps the others.
     */
    public void setFlag(int mask, boolean value) {
        if (value) {
            this.notification.flags |= mask;
        } else {
            this.notification.flags &= ~mask;
        }
    }

    public void setLargeIcon(Bitmap bitmap) {
        this.largeIcon = bitmap;
    }

    public void setStyle(NotificationStyle style) {
        this.style = style;
    }

    public Notification build() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, this.channelId)
                .setContentTitle(this.title)
                .setContentText(this.text)
                .setContentIntent(this.contentIntent)
                .setPriority(this.priority)
                .setNumber(this.number)
                .setSmallIcon(this.notification.icon)
                .setVibrate(this.notification.vibrate)
                .setWhen(this.notification.when)
                .setLargeIcon(this.largeIcon);
        // Only kind BIG_TEXT (4) adds an expanded style. Any other kind, or no style, keeps the
        // default layout.
        if (this.style != null && this.style.kind == NotificationStyle.BIG_TEXT) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(this.style.styleText));
        }
        Notification built = builder.build();
        // ORing after build keeps the flags set through setFlag alongside those the compat builder
        // set. A bit the builder set cannot be cleared this way.
        built.flags |= this.notification.flags;
        return built;
    }
}
