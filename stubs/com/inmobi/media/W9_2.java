// Stand-in for InMobi SDK: W9_2.
package com.inmobi.media;

public class W9_2 {
    public static void a(com.inmobi.media.W9_2 p0) {
    }
}
