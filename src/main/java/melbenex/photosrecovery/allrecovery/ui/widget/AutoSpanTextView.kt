/*
 * setLabelText keeps the raw text in labelText. When the whole string matches Patterns.WEB_URL, it
 * sets a LinkSpan over all of it plus LinkMovementMethod so that taps reach the span; otherwise it
 * sets the text plainly.
 */
package melbenex.photosrecovery.allrecovery.ui.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.Patterns
import androidx.appcompat.widget.AppCompatTextView
import app.widget.LinkSpan

// A text view whose label, when it is a web address, becomes a link that opens it.
open class AutoSpanTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    @JvmField
    var labelText: String? = null

    @JvmField
    var linkColor: Int = 0

    fun setLabelText(text: String?) {
        labelText = text
        // matches() needs the whole string to be an address, so text with words around an address
        // is set plainly, and so is null.
        if (text != null && Patterns.WEB_URL.matcher(text).matches()) {
            val span = SpannableString(text)
            span.setSpan(LinkSpan(this), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            movementMethod = LinkMovementMethod.getInstance()
            setText(span)
        } else {
            setText(text)
        }
    }
}
