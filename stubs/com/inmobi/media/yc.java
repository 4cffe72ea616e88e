// Stand-in for InMobi SDK: yc.
package com.inmobi.media;

public class yc {
}
