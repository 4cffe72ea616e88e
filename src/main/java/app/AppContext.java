package app;

import android.content.Context;

import app.ui.AppContextHolder;

/** The application context. */
public final class AppContext {
    private AppContext() {
    }

    public static Context get() {
        return AppContextHolder.getAppContext();
    }
}
