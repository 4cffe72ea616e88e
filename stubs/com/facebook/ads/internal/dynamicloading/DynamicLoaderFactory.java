// Stand-in for Meta Audience Network: gives the implementation loader.
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

public class DynamicLoaderFactory {
    private static final DynamicLoader loader = new DynamicLoader();

    public static DynamicLoader makeLoader(Context context) {
        return loader;
    }
}
