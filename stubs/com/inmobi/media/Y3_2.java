// Stand-in for InMobi SDK: Y3_2.
package com.inmobi.media;

public class Y3_2 {
}
