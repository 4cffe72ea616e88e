// Stand-in for InMobi SDK: lf.
package com.inmobi.media;

public class lf {
}
