// Stand-in for InMobi SDK: K0_2.
package com.inmobi.media;

public class K0_2 {
    public static void a(com.inmobi.media.S0_2 p0) {
    }

    public static void b(com.inmobi.media.S0_2 p0) {
    }
}
