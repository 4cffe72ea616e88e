// Stand-in for InMobi SDK: f2_2.
package com.inmobi.media;

public class f2_2 {
}
