// Stand-in for InMobi SDK: r3_2.
package com.inmobi.media;

public class r3_2 {
    public static void b(android.net.Network p0) {
    }
}
