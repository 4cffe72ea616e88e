// Stand-in for InMobi SDK: s8_2.
package com.inmobi.media;

public class s8_2 {
    public static void a(java.lang.String p0, com.inmobi.media.s8_2 p1, Object p2, Object p3) {
    }
}
