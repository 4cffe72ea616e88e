// Stand-in for Google Mobile Ads internals: zzfm, holds a load listener (a).
package com.google.android.gms.ads.internal.client;

public class zzfm {
    public Listener a;

    public interface Listener {
        void zze(int code) throws android.os.RemoteException;
    }
}
