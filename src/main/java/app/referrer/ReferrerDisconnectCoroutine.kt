/*
 * Tears down the install-referrer client held in a DbCallback. It may first run a fetch on the IO
 * dispatcher, then sets the callback's state, unbinds its service connection and clears both
 * client references. launchReferrerDisconnect starts the same work without waiting for it.
 */
@file:JvmName("ReferrerDisconnectCoroutine")

package app.referrer

import app.tasks.DbCallback
import app.referrerservice.InstallReferrerServiceConnection
import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun ReferrerDisconnectCoroutine(n: Int, callback: DbCallback, context: Context) {
    // Only n == 0 runs the fetch, and it finishes before teardown begins; any other value goes
    // straight to teardown.
    if (n == 0) {
        withContext(Dispatchers.IO) { InstallReferrerFetcher(callback, context, null).invokeSuspend(Unit) }
    }
    callback.state = 3
    val serviceConnection = callback.serviceConnection as InstallReferrerServiceConnection?
    if (serviceConnection != null) {
        // Level 2 is Log.VERBOSE; the result is not used
        Log.isLoggable("InstallReferrerClient", 2)
        // Unbinding uses the callback's own context, not the context parameter, which is only
        // handed to the fetcher.
        val ctx = callback.context as Context
        ctx.unbindService(serviceConnection)
        // The connection is cleared after unbinding, so a repeated call skips the unbind.
        callback.serviceConnection = null
    }
    callback.installClient = null
}

/** Runs [ReferrerDisconnectCoroutine] on a background scope, for Java callers. */
fun launchReferrerDisconnect(n: Int, callback: DbCallback, context: Context) {
    kotlinx.coroutines.CoroutineScope(Dispatchers.IO).launch { ReferrerDisconnectCoroutine(n, callback, context) }
}
