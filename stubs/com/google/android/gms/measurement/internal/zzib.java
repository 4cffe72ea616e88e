// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): the measurement component; never started here.
package com.google.android.gms.measurement.internal;

import android.content.Context;

import com.google.android.gms.common.util.Clock;

public class zzib {
    public Context a;
    public zzal d;
    public measurement.SessionState e;
    public zzgt f;
    public zzhy g;
    public zzd h;
    public zzpo i;
    public Clock k;
    public zzma l;
    public zzli m;
    public zzd n;
    public Upload u;
    private zznk client;

    public zznk n() {
        return client;
    }

    public zzib p() {
        return this;
    }

    public String c0() {
        return a == null ? null : a.getPackageName();
    }

    // Checks that a part is there.
    public static void f(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void h(Object part) {
        f(part);
    }

    public static void i(Object part) {
        f(part);
    }

    public static void k(Object part) {
        f(part);
    }

    /** The delayed upload; never scheduled here. */
    public static class Upload {
        public void a0(long delayMillis) {
        }
    }

    public void b0() {
    }

    public boolean a() {
        return false;
    }
}
