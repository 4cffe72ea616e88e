// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): a service, only held.
package com.google.android.gms.measurement.internal;

public class zzhs {
}
