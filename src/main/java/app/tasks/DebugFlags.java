package app.tasks;

public final class DebugFlags {
    /** Debug mode; off by default. */
    public static boolean enabled = false;
}
