// Stand-in for an inner Play Billing class (obfuscated name): only held, carries nothing.
package com.google.android.gms.internal.play_billing;

public class zzai {
}
