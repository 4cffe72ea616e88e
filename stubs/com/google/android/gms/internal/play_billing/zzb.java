// Stand-in for an inner Play Billing class (obfuscated name): its warning log.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzb {
    public static void zzk(String tag, String msg) {
        Log.w(tag, msg);
    }
}
