// Stand-in for InMobi SDK: l9_2.
package com.inmobi.media;

public class l9_2 {
    public static void a(com.inmobi.media.l9_2 p0, android.net.Uri p1) {
    }
}
