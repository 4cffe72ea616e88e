// Stand-in for Google Mobile Ads internals: zzu, the search-ad query builder.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.webkit.WebView;
import com.google.android.gms.internal.ads.zzavu;
import java.util.concurrent.Future;

public class zzu {
    public Future<?> c;
    public Context d;
    public Object e;
    public WebView f;
    public zzavu h;

    public String zzr() {
        return "";
    }
}
