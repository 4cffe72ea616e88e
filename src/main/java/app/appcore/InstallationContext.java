package app.appcore;

import android.content.Context;

/** The app whose installation is stored: its context and id. */
public class InstallationContext {
    public Context appContext;
    public final String appId;

    public InstallationContext(Context appContext, String appId) {
        this.appContext = appContext;
        this.appId = appId;
    }

    /** Fails when the context was never set. */
    public void ensureInitialized() {
        if (appContext == null) {
            throw new IllegalStateException("InstallationContext is not initialized");
        }
    }

    public String getAppId() {
        return appId;
    }
}
