/*
 * Lays out four TextViews in one vertically centred row, in the order item count, item label,
 * group count, group label, and callers fill them through the public fields. The 12 of right
 * padding is raw pixels, not scaled by density.
 */
package melbenex.photosrecovery.allrecovery.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** Summary line of a finished scan: item count and label, group count and label. */
class ScanFinishedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val itemCountText = TextView(context)
    val itemLabelText = TextView(context)
    val groupCountText = TextView(context)
    val groupLabelText = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        for (view in arrayOf(itemCountText, itemLabelText, groupCountText, groupLabelText)) {
            view.setPadding(0, 0, 12, 0)
            addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
