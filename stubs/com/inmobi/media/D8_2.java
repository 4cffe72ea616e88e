// Stand-in for InMobi SDK: D8_2.
package com.inmobi.media;

public class D8_2 {
    public static void a(com.inmobi.media.D8_2 p0, com.inmobi.media.J8_2 p1, android.view.ViewGroup p2) {
    }
}
