/*
 * Passes the binding to the referrer service on to the client: a connection stores the service
 * binder and sets state 2, a disconnection clears the binder and sets state 0.
 */
package app.referrerservice;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.tasks.DbCallback;

/** The connection to the store's referrer service; it keeps the client's state in step. */
public final class InstallReferrerServiceConnection implements ServiceConnection {
    public final DbCallback client;

    public InstallReferrerServiceConnection(DbCallback client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.installClient = service;
        client.state = 2;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Binder and state are reset together.
        client.installClient = null;
        client.state = 0;
    }
}
