/*
 * Watches the contacts provider for one page and turns each burst of change notices into a single
 * call of the page's listener. start registers a content observer on the shared main-thread
 * handler. Each onChange restarts a 500 ms wait, so only the last change in a burst fires. The
 * page's lifecycle owns the registration: on destroy the observer is unregistered and any pending
 * call is dropped.
 */
package ads2

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import utils.TaskListener

/**
 * Watches the phone's contacts while a contacts page lives. When they change, the page's listener
 * is told once the changes have settled (a TaskListener is ready, a Runnable runs).
 */
object AppInitializer {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    private const val SETTLE_MS = 500L

    @JvmStatic
    fun start(activity: ComponentActivity, listener: Any?) {
        // A listener that is null, or is neither a TaskListener nor a Runnable, is silently
        // ignored.
        val notify = Runnable {
            when (listener) {
                is TaskListener -> listener.onReady()
                is Runnable -> listener.run()
            }
        }
        val observer = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean) {
                // Removing before posting restarts the wait: changes at 0, 300 and 700 ms give one
                // call at 1200 ms.
                handler.removeCallbacks(notify)
                handler.postDelayed(notify, SETTLE_MS)
            }
        }
        try {
            activity.contentResolver.registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, observer)
        } catch (e: SecurityException) {
            // Without permission to read contacts nothing is registered and no lifecycle observer
            // is added, so the listener is never called.
            return
        }
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                activity.contentResolver.unregisterContentObserver(observer)
                handler.removeCallbacks(notify)
            }
        })
    }

    @JvmStatic
    fun register(activity: ComponentActivity, listener: Any?) = start(activity, listener)
}
