// Stand-in for InMobi SDK: pf.
package com.inmobi.media;

public class pf {
    public static void a(com.inmobi.commons.core.configs.AdConfig.WebAssetCacheConfig p0, com.inmobi.media.pf p1, android.content.Context p2) {
    }
}
