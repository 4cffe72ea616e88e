// Stand-in for InMobi SDK: k_2.
package com.inmobi.media;

public class k_2 {
}
