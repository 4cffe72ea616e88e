// Stand-in for AppLovin SDK: ImageViewUtils.
package com.applovin.impl.sdk.utils;

public class ImageViewUtils {
    public static void e(java.lang.String p0, Object p1, Object p2, Object p3) {
    }

    public static void g(com.applovin.impl.sdk.k_2 p0, android.graphics.Bitmap p1, Object p2) {
    }
}
