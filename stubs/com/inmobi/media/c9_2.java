// Stand-in for InMobi SDK: c9_2.
package com.inmobi.media;

public class c9_2 {
}
