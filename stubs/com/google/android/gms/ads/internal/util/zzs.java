// Stand-in for Google Mobile Ads internals: zzs, UI utilities.
package com.google.android.gms.ads.internal.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class zzs {
    public static final Handler l = new Handler(Looper.getMainLooper());

    public static AlertDialog.Builder j(Context context) {
        return new AlertDialog.Builder(context);
    }

    /** Opens the uri in a browser. */
    public static void r(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
