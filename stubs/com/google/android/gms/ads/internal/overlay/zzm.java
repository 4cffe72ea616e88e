// Stand-in for Google Mobile Ads internals: zzm, an ad overlay.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;

public class zzm {
    public Activity a;
    public int v;
    public AdOverlayInfoParcel b;
}
