// Stand-in for InMobi SDK: D5_2.
package com.inmobi.media;

public class D5_2 {
    public static void c() {
    }
}
