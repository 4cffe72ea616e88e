// Stand-in for InMobi SDK: xc.
package com.inmobi.media;

public class xc {
    public static void a(com.inmobi.media.xc p0, com.inmobi.media.yc p1) {
    }
}
