// Stand-in for Google Mobile Ads internals: overlay info (z: objects kept by key, o: its zzl).
package com.google.android.gms.ads.internal.overlay;

import com.google.android.gms.ads.internal.zzl;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdOverlayInfoParcel {
    public static final Map<Long, Object> z = new ConcurrentHashMap<>();

    public zzl o;
}
