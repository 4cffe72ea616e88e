// Stand-in for Google Mobile Ads internals: c_2, outlined API 34 broadcast calls.
package com.google.android.gms.internal.ads;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class c_2 {
    public static BroadcastOptions d(BroadcastOptions options) {
        return options;
    }

    public static void g(Context context, Intent intent, Bundle options) {
        context.sendBroadcast(intent, null, options);
    }
}
