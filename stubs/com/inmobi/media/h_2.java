// Stand-in for InMobi SDK: h_2.
package com.inmobi.media;

public class h_2 {
}
