/*
 * Timer task that settles a PathChangeObserver's path state. While the observer's current path
 * differs from its pending path, it copies the pending path over and waits for the next tick. Once
 * the two match, it clears all three path fields, cancels and drops the shared timer, and asks the
 * observer to refresh its display. All state lives in the observer's public fields, which this
 * task reads and writes directly.
 */
package media.files;

import ads2.AppHelper;

import android.text.TextUtils;

import java.util.Timer;
import java.util.TimerTask;

import ads2.Logger2;

public final class DebounceTask extends TimerTask {
    public final PathChangeObserver observer;

    public DebounceTask(PathChangeObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void run() {
        String currentPath = observer.currentPath;
        // A null current path ends this tick without touching the timer, so the timer keeps
        // firing.
        if (currentPath == null) {
            Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("",
                                                                            ""));
            return;
        }
        // Both paths being empty means nothing is pending, so the timer is cancelled and cleared
        // and no further ticks run.
        if (TextUtils.isEmpty(currentPath) && TextUtils.isEmpty(observer.pendingPath)) {
            Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + observer.currentPath + AppHelper.decodeText(
                    "",
                    "") + observer.pendingPath);
            observer.debounceTimer.cancel();
            observer.debounceTimer = null;
            return;
        }
        try {
            // Example: current "a" and pending "b" make current "b", and the reset below only
            // happens on a later tick that still finds them equal.
            if (!TextUtils.equals(observer.currentPath, observer.pendingPath)) {
                Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("",
                                                                                "") + observer.currentPath + AppHelper.decodeText("",
                                                                                                                                  "") + observer.pendingPath);
                observer.currentPath = observer.pendingPath;
                return;
            }
            // The paths are reset before refreshDisplay runs, so the next change starts from empty
            // state.
            observer.currentPath = "";
            observer.pendingPath = "";
            observer.lastPath = "";
            Timer timer = observer.debounceTimer;
            if (timer != null) {
                timer.cancel();
                observer.debounceTimer = null;
            }
            observer.refreshDisplay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
