// Stand-in for InMobi SDK: Xe.
package com.inmobi.media;

public class Xe {
}
