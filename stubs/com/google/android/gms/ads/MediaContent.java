// Stand-in for Google Mobile Ads: a native ad's media (a() = has video).
package com.google.android.gms.ads;

public interface MediaContent {
    float getAspectRatio();

    boolean a();
}
