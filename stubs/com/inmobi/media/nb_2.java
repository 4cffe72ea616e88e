// Stand-in for InMobi SDK: nb_2.
package com.inmobi.media;

public class nb_2 {
}
