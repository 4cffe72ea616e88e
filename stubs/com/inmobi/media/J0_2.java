// Stand-in for InMobi SDK: J0_2.
package com.inmobi.media;

public class J0_2 {
    public static void a(com.inmobi.media.p8_2 p0, com.inmobi.media.S0_2 p1) {
    }
}
