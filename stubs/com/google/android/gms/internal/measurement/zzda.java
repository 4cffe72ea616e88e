// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): the remote event interceptor; drops events.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public class zzda {
    public void zze(String origin, String name, Bundle params, long timestamp) throws RemoteException {
    }
}
