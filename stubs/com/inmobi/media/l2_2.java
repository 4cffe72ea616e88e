// Stand-in for InMobi SDK: l2_2.
package com.inmobi.media;

public class l2_2 {
}
