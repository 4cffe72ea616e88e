// Stand-in for InMobi SDK: c1_2.
package com.inmobi.media;

public class c1_2 {
    public static void a(com.inmobi.media.c1_2 p0) {
    }

    public static void a(com.inmobi.media.c1_2 p0, android.app.ApplicationExitInfo p1) {
    }
}
