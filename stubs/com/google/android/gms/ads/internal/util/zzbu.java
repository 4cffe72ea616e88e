// Stand-in for Google Mobile Ads internals: zzbu, bitmap cache.
package com.google.android.gms.ads.internal.util;

import java.util.HashMap;
import java.util.Map;

public class zzbu {
    public final Map<Integer, Object> a = new HashMap<>();
}
