package toast

import android.content.Context
import android.view.View
import android.widget.Toast

/** A toast that shows through a base toast whose view runs in a ToastContext (Android 7.1 token crash). */
class ToastCompat(context: Context, private val base: Toast) : Toast(context) {
    override fun show() {
        base.show()
    }

    @Deprecated("custom toast views")
    override fun setView(view: View?) {
        base.view = view
        if (view != null) {
            replaceContext(view, ToastContext(view.context))
        }
    }

    @Deprecated("custom toast views")
    override fun getView(): View? = base.view

    override fun setDuration(duration: Int) {
        base.duration = duration
    }

    override fun getDuration(): Int = base.duration

    override fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        base.setGravity(gravity, xOffset, yOffset)
    }

    companion object {
        @JvmStatic
        fun replaceContext(view: View?, context: Context) {
            if (view == null) return
            try {
                val field = View::class.java.getDeclaredField("mContext")
                field.isAccessible = true
                field.set(view, context)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
