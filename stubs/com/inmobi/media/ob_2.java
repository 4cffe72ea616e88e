// Stand-in for InMobi SDK: ob_2.
package com.inmobi.media;

public class ob_2 {
    public static void a(Object owner, nb_2 value) {
    }
}
