// Stand-in for InMobi SDK: F_2.
package com.inmobi.media;

public class F_2 {
    public static void a(com.inmobi.media.I_2 p0) {
    }
}
