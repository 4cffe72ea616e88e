// Stand-in for InMobi SDK: M1_2.
package com.inmobi.media;

public class M1_2 {
    public static void c(com.inmobi.media.M1_2 p0) {
    }

    public static void d(com.inmobi.media.M1_2 p0) {
    }

    public static void e(com.inmobi.media.M1_2 p0) {
    }

    public static void f(com.inmobi.media.M1_2 p0) {
    }

    public static void g(com.inmobi.media.M1_2 p0) {
    }
}
