// Stand-in for an inner Play services API-client class (obfuscated name): a sign-in step that reports its result.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

public class zact {
    public ResultCallback g;

    public interface ResultCallback {
        void b(ConnectionResult result);
    }
}
