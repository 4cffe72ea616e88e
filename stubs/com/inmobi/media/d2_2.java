// Stand-in for InMobi SDK: d2_2.
package com.inmobi.media;

public class d2_2 {
}
