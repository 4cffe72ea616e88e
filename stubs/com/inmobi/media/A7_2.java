// Stand-in for InMobi SDK: A7_2.
package com.inmobi.media;

public class A7_2 {
    public static void a(com.inmobi.media.A7_2 p0) {
    }
}
