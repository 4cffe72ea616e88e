// Stand-in for InMobi SDK: Ya_2.
package com.inmobi.media;

public class Ya_2 {
    public static void a(android.content.Context p0) {
    }

    public static void b(org.json.JSONObject p0) {
    }
}
