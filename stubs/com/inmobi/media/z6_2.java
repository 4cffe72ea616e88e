// Stand-in for InMobi SDK: z6_2.
package com.inmobi.media;

public class z6_2 {
    public static void a(com.inmobi.media.z6_2 p0, com.inmobi.media.c9_2 p1) {
    }
}
