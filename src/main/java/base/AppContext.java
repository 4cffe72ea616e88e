package base;

import android.content.Context;

import app.ui.AppContextHolder;

/** The application context, for code that runs without a page. */
public final class AppContext {
    private AppContext() {
    }

    public static Context get() {
        return AppContextHolder.getAppContext();
    }
}
