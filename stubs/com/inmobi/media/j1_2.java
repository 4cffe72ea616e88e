// Stand-in for InMobi SDK: j1_2.
package com.inmobi.media;

public class j1_2 {
    public static void a(android.content.Context p0, com.inmobi.media.j1_2 p1) {
    }
}
