// Stand-in for Google Mobile Ads internals: zzavu, adds click signals to a uri.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

public class zzavu {
    /** Returns the uri unchanged. */
    public Uri zzb(Uri uri, Context context) throws zzavv {
        return uri;
    }
}
