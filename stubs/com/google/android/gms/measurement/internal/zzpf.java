// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): the upload controller; uploads nothing here.
package com.google.android.gms.measurement.internal;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class zzpf {
    public zzhs a;
    public measurement.UploadHandler c;
    public Object d;
    public Object e;
    public Object f;
    public Object h;
    public zznm i;
    public zzhj k;
    public zzib l;
    public final AtomicBoolean m = new AtomicBoolean();
    public Integer r;
    public Integer s;
    private final zzhy worker = new zzhy();
    private final zzgt logger = new zzgt();
    private final zzal config = new zzal();

    public zzhy e() {
        return worker;
    }

    public zzgt d() {
        return logger;
    }

    public zzal c0() {
        return config;
    }

    public Clock j() {
        return DefaultClock.getInstance();
    }

    public void K() {
    }

    public void y(String appId, int status, IOException error, byte[] response, Map<?, ?> headers) {
    }

    // Checks that a part is there.
    public static void R(Object part) {
        if (part == null) {
            throw new IllegalStateException("Upload component not created");
        }
    }
}
