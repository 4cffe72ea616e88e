package app.session;

/** Something that opens a working session from its settings and hands back what it opened. */
public interface Session {
    Object open(SessionConfig config);
}
