// Stand-in for InMobi SDK: te.
package com.inmobi.media;

public class te {
    public static void f() {
    }
}
