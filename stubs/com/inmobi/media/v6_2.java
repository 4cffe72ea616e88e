// Stand-in for InMobi SDK: v6_2.
package com.inmobi.media;

public class v6_2 {
    public static void a(com.inmobi.media.ec p0, com.inmobi.media.v6_2 p1, java.lang.String p2) {
    }

    public static void a(com.inmobi.media.v6_2 p0, Object p1) {
    }
}
