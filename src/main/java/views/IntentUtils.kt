package views

import android.content.Context
import android.view.View
import android.view.ViewGroup

/** Puts an ad or loading view into its container, in place of what the container held. */
object IntentUtils {
    @JvmStatic
    fun attach(context: Context, view: View?, container: ViewGroup?) {
        if (view == null || container == null) return
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view)
        container.visibility = View.VISIBLE
    }
}
