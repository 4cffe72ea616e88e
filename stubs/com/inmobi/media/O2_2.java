// Stand-in for InMobi SDK: O2_2.
package com.inmobi.media;

public class O2_2 {
    public static void a() {
    }
}
