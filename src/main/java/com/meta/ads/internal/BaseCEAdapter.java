package com.meta.ads.internal;

import com.google.android.gms.ads.mediation.Adapter;

/** Base of the custom-event mediation adapters; the tag names the adapter in the ad logs. */
public abstract class BaseCEAdapter extends Adapter {

    public String getTag() {
        return getClass().getSimpleName();
    }
}
