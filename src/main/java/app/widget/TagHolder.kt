package app.widget

import android.view.View

/** Ties a view to the delegate that animates it. */
class TagHolder(@JvmField val holderView: View)
