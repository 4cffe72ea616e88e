// Stand-in for InMobi SDK: B0_2.
package com.inmobi.media;

public class B0_2 {
}
