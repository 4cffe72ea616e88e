// Stand-in for AppLovin SDK: z1_2.
package com.applovin.impl;

public class z1_2 {
    public static void a(com.applovin.impl.z1_2 p0, java.lang.String p1, Object p2, org.json.JSONObject p3) {
    }

    public static void b(com.applovin.impl.z1_2 p0, com.applovin.impl.y1_2 p1, java.util.List p2) {
    }
}
