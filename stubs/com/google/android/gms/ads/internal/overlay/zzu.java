// Stand-in for Google Mobile Ads internals: zzu, an overlay's close button and the view it covers.
package com.google.android.gms.ads.internal.overlay;

import android.view.View;

public class zzu {
    public boolean isEnabled;
    public View a;
}
