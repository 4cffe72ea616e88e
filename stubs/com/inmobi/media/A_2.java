// Stand-in for InMobi SDK: A_2.
package com.inmobi.media;

public class A_2 {
    public static void b(Object p0, com.inmobi.media.G1_2 p1) {
    }
}
