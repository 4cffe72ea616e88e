package viewcompat

import android.view.View

/** Controls the window insets of a view. */
class InsetsControllerImpl(view: View, @JvmField val kind: Int) {
    @JvmField var view: View? = view
}
