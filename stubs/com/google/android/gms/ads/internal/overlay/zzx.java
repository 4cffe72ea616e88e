// Stand-in for Google Mobile Ads internals: zzx, reports an overlay event.
package com.google.android.gms.ads.internal.overlay;

import java.util.Map;

public class zzx implements Runnable {
    public zzx(Object overlay, String event, Map<?, ?> params) {
    }

    @Override
    public void run() {
    }
}
