// Stand-in for InMobi SDK: b_2.
package com.inmobi.media;

public class b_2 {
    public static void b(com.inmobi.media.b_2 p0) {
    }
}
