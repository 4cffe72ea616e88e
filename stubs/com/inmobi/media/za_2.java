// Stand-in for InMobi SDK: za_2.
package com.inmobi.media;

public class za_2 {
}
