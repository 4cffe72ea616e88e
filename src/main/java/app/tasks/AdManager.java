package app.tasks;

import android.content.Context;

/** The app's ad state shared by the screens. */
public class AdManager {
    private static AdManager instance;

    // Set when the app opens another app (share, view); the open ad skips that return.
    public boolean externalLaunch;
    public int changeCount;

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void markExternalLaunch() {
        externalLaunch = true;
    }

    // The cached ad set changed.
    public void notifyChanged() {
        changeCount++;
    }
}
