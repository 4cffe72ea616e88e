// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): the consent types.
package com.google.android.gms.measurement.internal;

public enum zzjj {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}
