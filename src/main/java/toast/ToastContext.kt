/*
 * Wraps a context so that windows added through its application context cannot throw
 * WindowManager.BadTokenException. getApplicationContext hands out a WindowContext, whose
 * getSystemService wraps the window service in a SafeWindowManager. Every other WindowManager call
 * passes straight to the real manager by delegation.
 */
package toast

import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/** A context whose window manager drops the BadTokenException of a toast whose window is gone. */
class ToastContext(base: Context) : ContextWrapper(base) {
    override fun getApplicationContext(): Context = WindowContext(baseContext.applicationContext)

    private class WindowContext(base: Context) : ContextWrapper(base) {
        override fun getSystemService(name: String): Any? {
            val service = super.getSystemService(name)
            return if (name == Context.WINDOW_SERVICE && service is WindowManager) SafeWindowManager(service) else service
        }
    }

    private class SafeWindowManager(private val base: WindowManager) : WindowManager by base {
        override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
            try {
                base.addView(view, params)
            } catch (e: WindowManager.BadTokenException) {
                // The view stays unadded; only a warning is logged, and the caller carries on as
                // if the add had worked.
                Log.w("ToastContext", "toast window token is gone", e)
            }
        }
    }
}
