package app.ui;

import android.content.Context;
import android.os.Process;

import bin.mt.signature.KillerApplication;

import melbenex.photosrecovery.allrecovery.PhotoApplication;

public abstract class AppContextHolder extends KillerApplication {

    public static Context appContext;
    public static PhotoApplication application;
    public static boolean initialized;

    // Resolves the context from the application instance; kills the process if none is set yet.
    public static Context getAppContext() {
        if (appContext == null) {
            Context application2 = application;
            if (application2 == null) {
                Process.killProcess(Process.myPid());
            } else {
                // Cached, so later calls skip this lookup; it stays null until application is
                // assigned.
                appContext = application2.getApplicationContext();
            }
        }
        return appContext;
    }

    /**
     * Goes through getAppContext, so calling it before application is assigned kills the process.
     */
    public static String getAppString(int resId) {
        return getAppContext().getString(resId);
    }

    public static void ensureInitialized() {
        getAppContext();
    }

    public AppContextHolder() {
        super(0);
    }

    public static Context getContext() {
        return getAppContext();
    }
}
