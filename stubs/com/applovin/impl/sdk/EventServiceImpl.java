// Stand-in for AppLovin SDK: EventServiceImpl.
package com.applovin.impl.sdk;

public class EventServiceImpl {
    public static void b(com.applovin.impl.sdk.EventServiceImpl p0, java.lang.String p1, Object p2, java.util.Map p3) {
    }
}
