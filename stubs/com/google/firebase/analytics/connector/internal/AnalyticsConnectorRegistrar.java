// Stand-in for Firebase's analytics connector registrar: no connector here.
package com.google.firebase.analytics.connector.internal;

public class AnalyticsConnectorRegistrar {
    public static Object zza(Object container) {
        return null;
    }
}
