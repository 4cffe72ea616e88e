package app.ads.callbacks

import android.view.View
import app.preview2.TextViewHolder
import app.reason.ReasonType
import feedback.FeedbackPage

/** A feedback reason's tap: its selection flips, its label restyles and the page's submit state follows. */
class ReasonClickListener(val item: ReasonType, val holder: TextViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        item.selected = !item.selected
        OptionListAdapter.applyTextStyle(holder.label, item.selected)
        (v.context as? FeedbackPage)?.updateSubmitState()
    }
}
