// Stand-in for Google Mobile Ads internals: zzcaf, background executors.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class zzcaf {
    public static final Executor zzf = Executors.newSingleThreadExecutor();
}
