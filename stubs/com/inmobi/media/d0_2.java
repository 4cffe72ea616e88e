// Stand-in for InMobi SDK: d0_2.
package com.inmobi.media;

public class d0_2 {
    public static void a(com.inmobi.media.d0_2 p0) {
    }
}
