// Stand-in for InMobi SDK: Oe.
package com.inmobi.media;

public class Oe {
    public static void a(com.inmobi.media.Oe p0) {
    }
}
