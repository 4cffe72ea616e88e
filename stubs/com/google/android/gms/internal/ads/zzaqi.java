// Stand-in for Google Mobile Ads internals: zzaqi.
package com.google.android.gms.internal.ads;

public interface zzaqi {
}
