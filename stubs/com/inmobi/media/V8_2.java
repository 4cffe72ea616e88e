// Stand-in for InMobi SDK: V8_2.
package com.inmobi.media;

public class V8_2 {
    public static void A(com.inmobi.media.V8_2 p0) {
    }

    public static void y(com.inmobi.media.V8_2 p0) {
    }

    public static void z(com.inmobi.media.V8_2 p0) {
    }
}
