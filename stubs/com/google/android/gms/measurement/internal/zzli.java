// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): the session controller; sends nothing here.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.Queue;

public class zzli {
    public Object b;
    public boolean j;
    public boolean o;
    public int k;
    private final Queue<Object> pending = new ArrayDeque<>();

    public void W() {
    }

    public void X() {
    }

    public Queue<Object> t0() {
        return pending;
    }

    public void d0(String origin, String name, Bundle params) {
    }

    public void h0(long time, long value, String origin, String name) {
    }

    public void e0(String origin, String name, Bundle params, long time) {
    }

    public Pending m;

    /** The trigger upload in progress. */
    public static class Pending {
        public void c() {
        }
    }

    public Delayed l;

    public void u0() {
    }

    /** A job the controller runs after a delay; the delay is only kept here. */
    public abstract static class Delayed implements Runnable {
        public long delayMillis;

        public void b(long delayMillis) {
            this.delayMillis = delayMillis;
        }
    }
}
