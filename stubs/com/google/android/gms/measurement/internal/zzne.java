// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): holds the service client.
package com.google.android.gms.measurement.internal;

public class zzne {
    public zznk c;
}
