// Stand-in for InMobi SDK: Q8.
package com.inmobi.media;

public class Q8 {
}
