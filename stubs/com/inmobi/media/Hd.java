// Stand-in for InMobi SDK: Hd.
package com.inmobi.media;

public class Hd {
    public static void a(android.content.Intent p0, android.content.Context p1) {
    }
}
