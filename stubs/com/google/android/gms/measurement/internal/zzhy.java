// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): the worker; runs tasks on one background thread.
package com.google.android.gms.measurement.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class zzhy {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void W() {
    }

    public void f0(Runnable task) {
        executor.execute(task);
    }

    public boolean isShutdown() {
        return executor.isShutdown();
    }
}
