// Stand-in for InMobi SDK: kf.
package com.inmobi.media;

public class kf {
    public static void a(com.inmobi.media.lf p0) {
    }
}
