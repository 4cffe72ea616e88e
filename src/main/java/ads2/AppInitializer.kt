package ads2

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Watches the phone's contacts while a contacts page lives. When they change, a listener that is
 * a Runnable runs once the changes have settled; other listeners are left alone.
 */
object AppInitializer {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    private const val SETTLE_MS = 500L

    @JvmStatic
    fun start(activity: ComponentActivity, listener: Any?) {
        val observer = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean) {
                if (listener is Runnable) {
                    handler.removeCallbacks(listener)
                    handler.postDelayed(listener, SETTLE_MS)
                }
            }
        }
        try {
            activity.contentResolver.registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, observer)
        } catch (e: SecurityException) {
            return
        }
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                activity.contentResolver.unregisterContentObserver(observer)
                if (listener is Runnable) handler.removeCallbacks(listener)
            }
        })
    }

    @JvmStatic
    fun register(activity: ComponentActivity, listener: Any?) = start(activity, listener)
}
