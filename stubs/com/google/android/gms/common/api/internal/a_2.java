// Stand-in for an inner Play services API-client class (obfuscated name): a client made of two, never connected here.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class a_2 {
    public final Lock l = new ReentrantLock();
    public zabz b;
    public GoogleApiClient.ConnectionCallbacks d;
    public Bundle h;
    public ConnectionResult i;
    public ConnectionResult j;
    public boolean k;

    /** Reports the combined result once both parts have answered: nothing is ever connected here. */
    public static void k(a_2 client) {
    }
}
