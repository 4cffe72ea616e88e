// Stand-in for Meta Audience Network: DynamicLoaderFactory.
package com.facebook.ads.internal.dynamicloading;

public class DynamicLoaderFactory {
    public static void makeLoader(Object p0) {
    }
}
