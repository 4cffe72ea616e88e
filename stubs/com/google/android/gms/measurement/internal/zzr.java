// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): a service request, empty.
package com.google.android.gms.measurement.internal;

public class zzr {
}
