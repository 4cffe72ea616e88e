// Stand-in for InMobi SDK: U3_2.
package com.inmobi.media;

public class U3_2 {
    public static void a(java.lang.Integer p0, android.content.Context p1) {
    }

    public static void a(java.util.LinkedHashMap p0, android.content.Context p1) {
    }

    public static void b(android.view.WindowInsets p0, android.content.Context p1) {
    }
}
