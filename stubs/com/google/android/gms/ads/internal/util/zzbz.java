// Stand-in for Google Mobile Ads internals: zzbz, one preference listener entry.
package com.google.android.gms.ads.internal.util;

import java.util.HashMap;

public class zzbz {
    public final HashMap<String, Object> a = new HashMap<>();
}
