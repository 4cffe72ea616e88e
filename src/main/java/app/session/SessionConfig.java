package app.session;

/** Settings a session is opened with: the database name and whether it is read only. */
public final class SessionConfig {
    public final String name;
    public final boolean readOnly;

    public SessionConfig(String name, boolean readOnly) {
        this.name = name;
        this.readOnly = readOnly;
    }
}
