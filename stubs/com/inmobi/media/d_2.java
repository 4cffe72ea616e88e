// Stand-in for InMobi SDK: d_2.
package com.inmobi.media;

public class d_2 {
}
