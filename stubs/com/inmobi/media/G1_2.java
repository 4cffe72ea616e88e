// Stand-in for InMobi SDK: G1_2.
package com.inmobi.media;

public class G1_2 {
    public static void a(com.inmobi.media.G1_2 p0) {
    }
}
