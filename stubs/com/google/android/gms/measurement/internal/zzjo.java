// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): the event interceptor.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public interface zzjo {
    void f(String origin, String name, Bundle params, long timestamp);
}
