// Stand-in for InMobi SDK: e9_2.
package com.inmobi.media;

public class e9_2 {
    public static void a(com.inmobi.media.e9_2 p0, android.view.View p1) {
    }
}
