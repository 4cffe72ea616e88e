// Stand-in for InMobi SDK: Fa_2.
package com.inmobi.media;

public class Fa_2 {
    public static void a(kotlin.jvm.functions.Function1 p0, com.inmobi.media.Fa_2 p1, com.inmobi.media.za_2 p2) {
    }
}
