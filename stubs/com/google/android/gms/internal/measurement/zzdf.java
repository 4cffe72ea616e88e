// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): an activity's id, class name and intent.
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Intent;

public final class zzdf {
    public final int zza;
    public final String zzb;
    public final Intent zzc;

    private zzdf(int id, String name, Intent intent) {
        this.zza = id;
        this.zzb = name;
        this.zzc = intent;
    }

    public static zzdf zza(Activity activity) {
        return new zzdf(System.identityHashCode(activity), activity.getClass().getCanonicalName(), activity.getIntent());
    }
}
