// Stand-in for InMobi SDK: D1_2.
package com.inmobi.media;

public class D1_2 {
}
