/*
 * Handles any broadcast by clearing the c and d flags on zzl while holding the zzl.b lock, passing
 * a stale-state message to zzo.f, and then calling zzd.a with the received context.
 */
package ads.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.internal.util.client.zzl;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zzd;

public final class DebugLoggingReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        synchronized (zzl.b) {
            zzl.c = false;
            zzl.d = false;
            zzo.f("Ad debug logging enablement is out of date.");
        }
        zzd.a(context);
    }
}
