// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): marks the activity lifecycle callbacks.
package com.google.android.gms.measurement.internal;

public interface zzkv {
}
