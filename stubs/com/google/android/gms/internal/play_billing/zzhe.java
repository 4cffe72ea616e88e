// Stand-in for an inner Play Billing class (obfuscated name): a billing log event, empty here.
package com.google.android.gms.internal.play_billing;

public class zzhe {
    public byte[] zzc() {
        return new byte[0];
    }
}
