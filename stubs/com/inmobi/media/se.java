// Stand-in for InMobi SDK: se.
package com.inmobi.media;

public class se {
    public static void a(com.inmobi.media.se p0, java.lang.Object p1) {
    }
}
