// Stand-in for Google Mobile Ads internals: zzm, an ad overlay.
package com.google.android.gms.ads.internal.overlay;

import android.content.Context;

public class zzm {
    public Context a;
    public AdOverlayInfoParcel b;
}
