// Stand-in for InMobi SDK: a7_2.
package com.inmobi.media;

public class a7_2 {
}
