// Stand-in for InMobi SDK: AdMetaInfo.
package com.inmobi.ads;

public class AdMetaInfo {
}
