// Stand-in for InMobi SDK: ec.
package com.inmobi.media;

public class ec {
    public static void b(com.inmobi.media.ec p0, java.lang.String p1) {
    }
}
