// Stand-in for InMobi SDK: Qa_2.
package com.inmobi.media;

public class Qa_2 {
    public static void a(Object p0, Object p1, Object p2) {
    }
}
