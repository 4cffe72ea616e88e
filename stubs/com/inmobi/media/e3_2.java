// Stand-in for InMobi SDK: e3_2.
package com.inmobi.media;

public class e3_2 {
    public static void a(com.inmobi.media.e3_2 p0) {
    }
}
