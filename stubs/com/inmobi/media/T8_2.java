// Stand-in for InMobi SDK: T8_2.
package com.inmobi.media;

public class T8_2 {
}
