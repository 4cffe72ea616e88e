/*
 * Builds the application wrapper from the application context on the first getApp call. Every call
 * after that returns the same wrapper.
 */
package app.state;

import android.app.Application;
import android.content.Context;

import app.callback2.AppWrapper;
import app.ui.AppContextHolder;

/** Where background work finds the running application. */
public final class AppRegistry {
    public static final AppRegistry instance = new AppRegistry();

    private Object app;

    private AppRegistry() {}

    public Object getApp() {
        if (app == null) {
            Context context = AppContextHolder.getAppContext().getApplicationContext();
            app = new AppWrapper((Application) context);
        }
        return app;
    }
}
