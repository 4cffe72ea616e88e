// Stand-in for InMobi SDK: T7_2.
package com.inmobi.media;

public class T7_2 {
    public static void a(com.inmobi.media.T7_2 p0) {
    }

    public static void b(com.inmobi.media.T7_2 p0) {
    }

    public static void d(com.inmobi.media.T7_2 p0) {
    }
}
