// Stand-in for InMobi SDK: S0_2.
package com.inmobi.media;

public class S0_2 {
    public static void a(android.content.Context p0, com.inmobi.media.S0_2 p1) {
    }

    public static void a(com.inmobi.media.S0_2 p0, com.inmobi.media.Yd p1) {
    }

    public static void a(com.inmobi.media.S0_2 p0, kotlin.jvm.functions.Function0 p1, kotlin.jvm.functions.Function1 p2) {
    }

    public static void a(com.inmobi.media.S0_2 p0, org.json.JSONObject p1) {
    }

    public static void b(com.inmobi.media.S0_2 p0, com.inmobi.media.ec p1) {
    }

    public static void c(com.inmobi.media.S0_2 p0, com.inmobi.media.ec p1) {
    }

    public static void e(com.inmobi.media.S0_2 p0) {
    }
}
