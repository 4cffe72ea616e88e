// Stand-in for InMobi SDK: Ia_2.
package com.inmobi.media;

public class Ia_2 {
    public static void a(com.inmobi.media.Ia_2 p0, java.lang.String p1) {
    }
}
