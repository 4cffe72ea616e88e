/*
 * Reacts to any SharedPreferences change by walking the zzbz entries in the zzcb cache's b list
 * while holding the cache's monitor. When an entry's map has prefKey and the set stored under it
 * contains the changed key, it calls o(false) on the object from zzv.D.h.zzi().
 */
package ads.services;

import android.content.SharedPreferences;

import com.google.android.gms.ads.internal.util.zzbz;
import com.google.android.gms.ads.internal.util.zzcb;
import com.google.android.gms.ads.internal.zzv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final zzcb settingsCache;
    public final String prefKey;

    public PreferenceChangeListener(zzcb settingsCache, String prefKey) {
        Objects.requireNonNull(settingsCache);
        this.settingsCache = settingsCache;
        this.prefKey = prefKey;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        zzcb cache = this.settingsCache;
        // The loop runs under the cache's monitor, so code that changes b under the same lock
        // cannot change it mid-iteration.
        synchronized (cache) {
            for (zzbz entry : (ArrayList<zzbz>) cache.b) {
                String watchedKey = this.prefKey;
                HashMap hashMap = entry.a;
                // containsKey is checked first because get on a missing key gives null. Each
                // matching entry triggers its own call, so two matches call o(false) twice.
                if (hashMap.containsKey(watchedKey) && ((Set) hashMap.get(watchedKey)).contains(key)) {
                    zzv.D.h.zzi().o(false);
                }
            }
        }
    }
}
