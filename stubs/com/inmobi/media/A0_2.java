// Stand-in for InMobi SDK: A0_2.
package com.inmobi.media;

public class A0_2 {
    public static void a(com.inmobi.media.B0_2 p0) {
    }
}
