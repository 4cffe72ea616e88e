// Stand-in for InMobi SDK: f7_2.
package com.inmobi.media;

public class f7_2 {
    public static void a(com.inmobi.media.f7_2 p0, android.content.Context p1) {
    }

    public static void a(com.inmobi.media.f7_2 p0, android.content.Context p1, Object p2, Object p3) {
    }
}
