// Stand-in for Google Mobile Ads internals: zzay, shows debug messages.
package com.google.android.gms.ads.internal.util;

import android.content.Context;

public class zzay {
    public void e(Context context, String message, boolean a, boolean b) {
    }
}
