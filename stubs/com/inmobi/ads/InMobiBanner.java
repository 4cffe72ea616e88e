// Stand-in for InMobi SDK: InMobiBanner.
package com.inmobi.ads;

public class InMobiBanner {
    public static void a(InMobiBanner banner, Object listener) {
    }
}
