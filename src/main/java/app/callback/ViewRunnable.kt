package app.callback

import android.view.View

/** A task on a view whose work depends on [kind]: 20 gives the rating dialog's chosen star a short pulse. */
class ViewRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            20 -> {
                val view = target as View
                view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200L).withEndAction {
                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L).start()
                }.start()
            }
        }
    }
}
