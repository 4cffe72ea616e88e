// Stand-in for InMobi SDK: z5_2.
package com.inmobi.media;

public class z5_2 {
}
