// Stand-in for InMobi SDK: F0_2.
package com.inmobi.media;

public class F0_2 {
}
