package sessions;

import app.storage.SessionHandle;

import java.util.ArrayList;

/** Keeps sessions started before the engine is up. */
public class SessionStore {
    public ArrayList<SessionHandle> pendingSessions;

    public void reset() {
        pendingSessions = null;
    }
}
