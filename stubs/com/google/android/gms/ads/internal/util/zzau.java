// Stand-in for Google Mobile Ads internals: zzau, debug gesture tracker.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.view.MotionEvent;

public class zzau {
    public String c;
    public String d;
    public String e;

    public zzau(Context context) {
    }

    public void a(MotionEvent event) {
    }
}
