// Stand-in for InMobi SDK: Yd.
package com.inmobi.media;

public class Yd {
}
