// Stand-in for Google Mobile Ads internals: zzj, sets an overlay background.
package com.google.android.gms.ads.internal.overlay;

import android.graphics.drawable.Drawable;

public class zzj implements Runnable {
    public zzj(Object task, Drawable drawable) {
    }

    @Override
    public void run() {
    }
}
