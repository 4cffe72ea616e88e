// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): the logger, with its levels.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class zzgt {
    public final Level g = new Level();
    public final Level j = new Level();
    public final Level m = new Level();
    public final Level n = new Level();
    public final Level o = new Level();

    /** Wraps a value that may name the app, for logging. */
    public static Object e0(String value) {
        return value;
    }

    /** One log level; lines go to the platform log. */
    public static final class Level {
        public void a(String msg) {
            Log.v("FA", msg);
        }

        public void b(Object arg, String msg) {
            Log.v("FA", msg + ": " + arg);
        }

        public void c(Object arg1, String msg, Object arg2) {
            Log.v("FA", msg + ": " + arg1 + ", " + arg2);
        }

        public void d(String msg, Object arg1, Object arg2, Object arg3) {
            Log.v("FA", msg + ": " + arg1 + ", " + arg2 + ", " + arg3);
        }
    }
}
