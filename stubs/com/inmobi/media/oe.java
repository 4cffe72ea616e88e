// Stand-in for InMobi SDK: oe.
package com.inmobi.media;

public class oe {
    public static void b() {
    }
}
