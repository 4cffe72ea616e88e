/*
 * Links one receiver to one filter; unregisterReceiver sets dead, and each delivery checks it so
 * that a removed receiver is not called.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/** One receiver registered with BroadcastDispatcher under one filter. */
public final class ReceiverRegistration {
    public final IntentFilter filter;
    public final BroadcastReceiver receiver;
    public boolean broadcasting;
    public boolean dead;

    public ReceiverRegistration(IntentFilter filter, BroadcastReceiver receiver) {
        this.filter = filter;
        this.receiver = receiver;
    }
}
