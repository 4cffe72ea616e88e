// Stand-in for InMobi SDK: InMobiSdk.
package com.inmobi.sdk;

public class InMobiSdk {
    public static void a(android.content.Context p0, com.inmobi.sdk.SdkInitializationListener p1, Object p2, Object p3) {
    }

    public static void b() {
    }

    public static void c(com.inmobi.sdk.SdkInitializationListener p0, java.lang.String p1) {
    }
}
