// Stand-in for InMobi SDK: J8_2.
package com.inmobi.media;

public class J8_2 {
}
