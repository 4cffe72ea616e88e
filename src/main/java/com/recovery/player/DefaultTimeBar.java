package com.recovery.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.concurrent.CopyOnWriteArraySet;

/** The seek bar of the player: tells its listeners where a drag stops. */
public class DefaultTimeBar extends View {
    public interface OnScrubListener {
        void onScrubStop(DefaultTimeBar timeBar, long position, boolean canceled);
    }

    public final CopyOnWriteArraySet<OnScrubListener> listeners = new CopyOnWriteArraySet<>();
    public boolean scrubbing;
    public long scrubPosition;

    public DefaultTimeBar(Context context) {
        this(context, null);
    }

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addListener(OnScrubListener listener) {
        listeners.add(listener);
    }

    /** Ends a drag; a cancelled one keeps the old position. */
    public void stopScrubbing(boolean canceled) {
        if (!scrubbing) {
            return;
        }
        scrubbing = false;
        setPressed(false);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        invalidate();
        for (OnScrubListener listener : listeners) {
            listener.onScrubStop(this, scrubPosition, canceled);
        }
    }
}
