// Stand-in for InMobi SDK: x1_2.
package com.inmobi.media;

public class x1_2 {
    public static void a(com.inmobi.media.x1_2 p0) {
    }
}
