// Stand-in for Google Mobile Ads internals: zzcb, preference listeners.
package com.google.android.gms.ads.internal.util;

import java.util.ArrayList;

public class zzcb {
    public final ArrayList<zzbz> b = new ArrayList<>();
}
