// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): an event handler, only passed.
package com.google.android.gms.measurement.internal;

public class zzpg {
}
