/*
 * Hierarchy listener that turns on adjustViewBounds for every ImageView added under the watched
 * parent, in both branches of variant; removing a child does nothing.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class ImageBoundsListener(val variant: Int) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View, child: View) {
        when (variant) {
            0 ->  {
                if (child is ImageView) {
                    // With adjustViewBounds on, the image resizes its bounds to keep its
                    // drawable's aspect ratio, so a wrap_content height follows the picture.
                    child.adjustViewBounds = true
                }
            }
            else -> {
                if (child is ImageView) {
                    child.adjustViewBounds = true
                }
            }
        }

    }

    override fun onChildViewRemoved(parent: View, child: View) {
        when (variant) {
            0 -> {

            }
            else -> {

            }
        }
    }

}
