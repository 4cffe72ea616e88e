// Stand-in for InMobi SDK: L3_2.
package com.inmobi.media;

public class L3_2 {
    public static void L() {
    }

    public static void N() {
    }

    public static void P() {
    }

    public static void R() {
    }
}
