// Stand-in for an inner Play Billing class (obfuscated name): the argument check.
package com.google.android.gms.internal.play_billing;

public final class zzaa {
    public static <T> T zzc(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
