// Stand-in for InMobi SDK: c_2.
package com.inmobi.media;

public class c_2 {
}
