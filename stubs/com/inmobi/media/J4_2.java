// Stand-in for InMobi SDK: J4_2.
package com.inmobi.media;

public class J4_2 {
    public static void a(com.inmobi.media.J4_2 p0) {
    }
}
