// Stand-in for InMobi SDK: F6.
package com.inmobi.media;

public class F6 {
}
