// Stand-in for InMobi SDK: p8_2.
package com.inmobi.media;

public class p8_2 {
}
