// Stand-in for InMobi SDK: D9_2.
package com.inmobi.media;

public class D9_2 {
    public static void a(com.inmobi.media.Q8 p0, com.inmobi.media.T8_2 p1) {
    }
}
