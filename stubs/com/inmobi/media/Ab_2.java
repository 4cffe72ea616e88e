// Stand-in for InMobi SDK: Ab_2.
package com.inmobi.media;

public class Ab_2 {
    public static void a(com.inmobi.media.Ab_2 p0, com.inmobi.media.a7_2 p1, org.json.JSONObject p2) {
    }
}
