// Stand-in for InMobi SDK: s_2.
package com.inmobi.media;

public class s_2 {
    public static void d() {
    }

    public static void e() {
    }
}
