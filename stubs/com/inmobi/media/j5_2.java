// Stand-in for InMobi SDK: j5_2.
package com.inmobi.media;

public class j5_2 {
    public static void a(com.inmobi.media.Y3_2 p0) {
    }
}
