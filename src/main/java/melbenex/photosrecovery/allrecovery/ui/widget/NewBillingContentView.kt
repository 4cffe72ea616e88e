/*
 * ConstraintLayout that, when it is built, inflates one of two billing content layouts into
 * itself, picking the layout by AppHelper.isTallScreen.
 */
package melbenex.photosrecovery.allrecovery.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ads2.AppHelper
import melbenex.photosrecovery.allrecovery.R

class NewBillingContentView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val inflater by lazy { LayoutInflater.from(context) }

    init {
        if (AppHelper.isTallScreen(context)) {
            // Passing this view as root attaches the inflated views directly as its children.
            inflater.inflate(R.layout.new_billing_contentview, this)
        } else {
            inflater.inflate(R.layout.new_billing_contentview_b, this)
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
