package ads2

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/** A list row and the helper that redraws it when a background step ends. */
class ViewHolderBinder(@JvmField val helper: Helper?) : ViewTreeObserver.OnGlobalLayoutListener {
    fun interface Helper {
        fun refresh()
    }

    @JvmField
    var rootView: View? = null

    @JvmField
    var listener: ConfirmationDialog? = null

    private var keyboardOpen = false

    /** Watches a window's root view and tells [listener] when the soft keyboard opens or closes. */
    constructor(owner: Any?, rootView: View, listener: ConfirmationDialog?) : this(null as Helper?) {
        this.rootView = rootView
        this.listener = listener
    }

    override fun onGlobalLayout() {
        val root = rootView ?: return
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        val height = root.height
        // More than a quarter of the screen hidden means the keyboard is up.
        val open = height > 0 && height - visible.bottom > height / 4
        if (open != keyboardOpen) {
            keyboardOpen = open
            listener?.onVisibilityChanged(open)
        }
    }
}
