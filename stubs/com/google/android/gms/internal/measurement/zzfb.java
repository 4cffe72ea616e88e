// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): the measurement API client; does nothing, knows nothing.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class zzfb {
    public List zzn(String packageName, String conditionName) {
        return Collections.emptyList();
    }

    public Map zzC(String packageName, String conditionName, boolean includeInternalEvents) {
        return Collections.emptyMap();
    }

    public void zzi(String packageName, String eventName, Bundle params) {
    }

    public void zzl(Bundle internalEventParams) {
    }

    public int zzF(String name) {
        return 0;
    }

    public void zzm(String packageName, String eventName, Bundle params) {
    }

    public void zzu(String propertyName) {
    }

    public void zzv(String propertyName) {
    }

    public String zzA() {
        return null;
    }

    public String zzB() {
        return null;
    }

    public String zzy() {
        return null;
    }

    public String zzx() {
        return null;
    }

    public long zzz() {
        return 0L;
    }
}
