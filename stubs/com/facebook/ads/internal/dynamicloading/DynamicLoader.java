// Stand-in for Meta Audience Network: the SDK's implementation loader (an empty media view).
package com.facebook.ads.internal.dynamicloading;

import com.facebook.ads.internal.api.MediaViewApi;

public class DynamicLoader {
    public MediaViewApi createMediaViewApi() {
        return (params, mediaView) -> { };
    }
}
