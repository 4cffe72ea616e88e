// Stand-in for Firebase Analytics' AppMeasurementSdk: hands on to a measurement client that does nothing.
package com.google.android.gms.measurement.api;

import com.google.android.gms.internal.measurement.zzfb;

public class AppMeasurementSdk {
    public final zzfb a = new zzfb();
}
