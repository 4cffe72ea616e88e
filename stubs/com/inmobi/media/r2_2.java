// Stand-in for InMobi SDK: r2_2.
package com.inmobi.media;

public class r2_2 {
    public static void a(com.inmobi.media.l2_2 p0, com.inmobi.media.r2_2 p1, android.os.Handler p2) {
    }
}
