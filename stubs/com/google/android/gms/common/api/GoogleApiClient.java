// Stand-in for Play services' GoogleApiClient: only its connection callbacks.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnectionSuspended(int cause);
    }
}
