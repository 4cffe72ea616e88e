// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): the service client; never bound here.
package com.google.android.gms.measurement.internal;

import android.content.ComponentName;

public class zznk {
    public Object b;

    public void W() {
    }

    public void X() {
    }

    public boolean d0() {
        return false;
    }

    public zzr m0(boolean includeAll) {
        return new zzr();
    }

    public void k0(Runnable task) {
    }

    public void h0(ComponentName name) {
    }
}
