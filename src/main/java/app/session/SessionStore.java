package app.session;

import com.google.android.play.core.install.InstallState;

/** The last install state the in-app update reported. */
public final class SessionStore {
    public static volatile InstallState latestState;

    private SessionStore() {
    }
}
