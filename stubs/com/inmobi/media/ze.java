// Stand-in for InMobi SDK: ze.
package com.inmobi.media;

public class ze {
    public static void b(com.inmobi.unifiedId.InMobiUnifiedIdInterface p0, org.json.JSONObject p1, java.lang.Error p2) {
    }
}
