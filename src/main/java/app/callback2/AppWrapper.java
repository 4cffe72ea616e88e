package app.callback2;

import android.app.Application;
import android.content.Context;

/** The running application as the cleaner's stores read it. */
public final class AppWrapper {
    public final Application application;
    public final Context context;

    public AppWrapper(Application application) {
        this.application = application;
        this.context = application;
    }
}
