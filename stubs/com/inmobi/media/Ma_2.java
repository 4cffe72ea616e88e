// Stand-in for InMobi SDK: Ma_2.
package com.inmobi.media;

public class Ma_2 {
    public static void a(com.inmobi.media.Ma_2 p0, com.inmobi.media.za_2 p1) {
    }
}
