// Stand-in for InMobi SDK: Cb_2.
package com.inmobi.media;

public class Cb_2 {
    public static void a() {
    }

    public static void c() {
    }
}
