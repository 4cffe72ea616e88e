// Stand-in for InMobi SDK: Pd.
package com.inmobi.media;

public class Pd {
    public static void c(java.lang.String p0, java.util.Map p1, com.inmobi.media.Td p2) {
    }
}
