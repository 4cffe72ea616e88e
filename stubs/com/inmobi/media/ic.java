// Stand-in for InMobi SDK: ic.
package com.inmobi.media;

public class ic {
    public static void a(com.inmobi.media.ic p0) {
    }
}
