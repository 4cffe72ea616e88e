// Stand-in for InMobi SDK: ub_2.
package com.inmobi.media;

public class ub_2 {
    public static void a(Object p0, Object p1) {
    }

    public static void b(Object p0, Object p1) {
    }
}
