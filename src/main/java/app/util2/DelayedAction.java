package app.util2;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import app.concurrent.LruMemoryCache;
import app.device.SystemUtils;

/** A task run later on another thread; kind picks what it does with its two values. */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DelayedAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 19:
                // Fetches the audio service off the caller's looper, then opens the caller's gate.
                SystemUtils.Companion.setAudioManager(
                        (AudioManager) ((Context) first).getSystemService(Context.AUDIO_SERVICE));
                ((LruMemoryCache) second).open();
                break;
            case 20:
                // Records an uncaught exception with the thread it ended.
                Log.e("CrashHandler", "Uncaught exception in " + ((Thread) first).getName(), (Throwable) second);
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
