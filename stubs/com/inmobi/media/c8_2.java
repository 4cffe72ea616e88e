// Stand-in for InMobi SDK: c8_2.
package com.inmobi.media;

public class c8_2 {
    public static void a(com.inmobi.media.c8_2 p0, com.inmobi.media.Xe p1) {
    }
}
