// Stand-in for InMobi SDK: Se.
package com.inmobi.media;

public class Se {
    public static void b(com.inmobi.media.h_2 p0, com.inmobi.commons.core.configs.AdConfig p1, Object p2, Object p3) {
    }
}
