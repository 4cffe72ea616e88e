// Stand-in for InMobi SDK: InMobiAudio.
package com.inmobi.ads;

public class InMobiAudio {
    public static void a(com.inmobi.ads.InMobiAudio p0) {
    }
}
