package app.view.anim

import android.view.View

/** View helpers of the animation listeners. */
object ViewUtils {
    @JvmStatic
    fun hideView(view: View?) {
        view?.visibility = View.GONE
    }
}
