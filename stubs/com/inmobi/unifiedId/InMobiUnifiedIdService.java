// Stand-in for InMobi SDK: InMobiUnifiedIdService.
package com.inmobi.unifiedId;

public class InMobiUnifiedIdService {
    public static void a() {
    }

    public static void a(com.inmobi.unifiedId.InMobiUserDataModel p0) {
    }

    public static void b(com.inmobi.unifiedId.InMobiUnifiedIdInterface p0) {
    }
}
