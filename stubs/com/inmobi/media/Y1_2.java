// Stand-in for InMobi SDK: Y1_2.
package com.inmobi.media;

public class Y1_2 {
    public static void a(com.inmobi.media.Y1_2 p0) {
    }
}
