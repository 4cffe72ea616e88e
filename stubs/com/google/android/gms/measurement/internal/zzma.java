// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): the screen tracker; tracks nothing here.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdf;

import java.util.HashMap;
import java.util.Map;

public class zzma {
    public Object b;
    public final Object m = new Object();
    public zzdf h;
    public boolean i;
    public boolean l;
    public final Map<Integer, zzlt> g = new HashMap<>();
    public zzlt d;
    public zzlt e;
    public zzlt f;
    public zzlt j;

    public zzlt b0(zzdf activity) {
        zzlt screen = g.get(activity.zza);
        if (screen == null) {
            screen = new zzlt();
            screen.a = activity.zzb;
            g.put(activity.zza, screen);
        }
        return screen;
    }

    public void e0(zzdf activity, Bundle savedInstanceState) {
    }

    public void f0(String screenName, zzlt screen, boolean force) {
    }
}
