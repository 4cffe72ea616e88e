// Stands in for a crash reporter internal (renamed in this tree): called members only, no work.
package app.callback;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import metadata.ContextReporter;

public class ConfigurationCallback {
    public Controller controller;

    public static class Controller {
        public Metadata metadata;
        public Context context;
        public CrashHandler crashHandler;
        public Recorder recorder;

        public String getSessionId() {
            return null;
        }
    }

    public static class Metadata {
        public Object store;
    }

    public static class CrashHandler {
        public AtomicBoolean isHandling;
    }

    public static class Recorder {
        public void record(Throwable error, Thread thread, String type, ContextReporter reporter, boolean fatal) {
        }
    }
}
