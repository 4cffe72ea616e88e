// Stand-in for an inner Play services API-client class (obfuscated name): a connection step, nothing to do here.
package com.google.android.gms.common.api.internal;

public class zabq {
    public void e() {
    }

    public void f(int cause) {
    }
}
