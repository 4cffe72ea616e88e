// Stand-in for InMobi SDK: t1_2.
package com.inmobi.media;

public class t1_2 {
    public static void b(com.inmobi.media.k_2 p0) {
    }

    public static void b(com.inmobi.media.k_2 p0, java.lang.String p1) {
    }

    public static void b(java.lang.String p0) {
    }
}
