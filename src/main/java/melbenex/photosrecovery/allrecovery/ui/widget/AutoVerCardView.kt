/*
 * Card view whose height follows its first child. The child is measured with the incoming specs,
 * and if it reports a positive height the card is measured with exactly that height; with no
 * children, normal CardView measuring applies.
 */
package melbenex.photosrecovery.allrecovery.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView

class AutoVerCardView(context: Context, attributeSet: AttributeSet?) : CardView(context, attributeSet) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val contentView: View? = getChildAt(0)
        if (contentView != null) {
            measureChild(contentView, widthMeasureSpec, heightMeasureSpec)
            val contentHeight = contentView.measuredHeight
            // A zero measured height falls back to the incoming spec, so the card is not forced to
            // zero height.
            val newHeightSpec = if (contentHeight > 0) {
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY)
            } else {
                heightMeasureSpec
            }
            super.onMeasure(widthMeasureSpec, newHeightSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
