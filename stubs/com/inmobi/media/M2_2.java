// Stand-in for InMobi SDK: M2_2.
package com.inmobi.media;

public class M2_2 {
    public static void a(java.util.ArrayList p0) {
    }
}
