// Stand-in for InMobi SDK: De.
package com.inmobi.media;

public class De {
    public static void b(android.content.Context p0) {
    }

    public static void d(android.content.Context p0) {
    }
}
