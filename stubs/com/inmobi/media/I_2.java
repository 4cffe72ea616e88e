// Stand-in for InMobi SDK: I_2.
package com.inmobi.media;

public class I_2 {
}
