// Stand-in for InMobi SDK: R6_2.
package com.inmobi.media;

public class R6_2 {
}
