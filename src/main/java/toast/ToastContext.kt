package toast

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/** A context whose window manager drops the bad-token error a late toast raises. */
class ToastContext(base: Context) : ContextWrapper(base) {
    override fun getApplicationContext(): Context = SafeContext(baseContext.applicationContext)

    private class SafeContext(base: Context) : ContextWrapper(base) {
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
                e.printStackTrace()
            }
        }
    }
}
