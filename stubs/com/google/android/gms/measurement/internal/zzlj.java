// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): the measurement API the bridge implements.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface zzlj {
    List zzq(String packageName, String conditionName);

    Map c(String packageName, String conditionName, boolean includeInternalEvents);

    void a(String packageName, String eventName, Bundle params);

    void zzo(Bundle internalEventParams);

    int zzr(String name);

    void b(String packageName, String eventName, Bundle params);

    void zzm(String propertyName);

    void zzn(String propertyName);

    String zzh();

    String zzi();

    String zzj();

    String zzk();

    long zzl();
}
