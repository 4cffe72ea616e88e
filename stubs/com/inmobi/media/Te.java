// Stand-in for InMobi SDK: Te.
package com.inmobi.media;

public class Te {
}
