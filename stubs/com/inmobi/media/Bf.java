// Stand-in for InMobi SDK: Bf.
package com.inmobi.media;

public class Bf {
}
