// Stand-in for InMobi SDK: Y6.
package com.inmobi.media;

public class Y6 {
}
