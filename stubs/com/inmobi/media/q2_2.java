// Stand-in for InMobi SDK: q2_2.
package com.inmobi.media;

public class q2_2 {
    public static void a(android.webkit.WebView p0) {
    }
}
