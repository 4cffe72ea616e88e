package app.storage;

/** A started session. */
public class SessionHandle {
    public String name;
    public long time;
}
