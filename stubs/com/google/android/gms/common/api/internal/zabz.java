// Stand-in for an inner Play services API-client class (obfuscated name): the connection callbacks.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface zabz {
    void c(Bundle connectionHint);

    void q(int cause, boolean lost);

    void r(ConnectionResult result);
}
