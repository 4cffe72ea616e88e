// Stand-in for InMobi SDK: J6_2.
package com.inmobi.media;

public class J6_2 {
    public static void a(java.util.LinkedHashMap p0, com.inmobi.media.F6 p1) {
    }
}
