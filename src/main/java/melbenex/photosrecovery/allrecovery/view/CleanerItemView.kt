/*
 * Builds a list row from an inflated layout that holds an icon, a title, and a right-hand slot
 * showing either a size text or a Lottie progress animation. The constructor reads the styled
 * attributes once to set the icon, title text, size text and colour, the title's start margin and
 * the starting progress state. After that, the setters change the texts or swap which member of
 * the right-hand pair is visible. The showProgress flag and the pair's visibility move together:
 * one view is VISIBLE while the other is GONE, except after setRightViewVisible, which gives both
 * the same value.
 */
package melbenex.photosrecovery.allrecovery.view

import melbenex.photosrecovery.allrecovery.R
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ripple.RippleEffect
import app.ui.support.AttrIds
import com.airbnb.lottie.LottieAnimationView
import melbenex.photosrecovery.allrecovery.ui.widget.toucheffects.view.TouchEffectsLinearlayout

open class CleanerItemView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?) : TouchEffectsLinearlayout(context, attributeSet, 0, 0) {
    val progressView: LottieAnimationView?
    val sizeView: TextView?
    val titleView: TextView?
    private var showProgress = false
    /**
     * Read-only view of showProgress, so callers can query the state without going through
     * setShowProgress.
     */
    val progressShown: Boolean
        get() = showProgress

    init {
        if (attributeSet != null) {
            // The ripple is set up only when XML attributes exist; a row built in code with a null
            // AttributeSet keeps the inherited rippleEffect value.
            this.rippleEffect = RippleEffect().apply { init(context, attributeSet) }
        }
        // Inflation must come before the findViewById calls below, because the title, icon, size
        // and progress views exist only once the layout is attached to this LinearLayout.
        View.inflate(context, R.layout.view_cleaner_item, this)
        val obtainStyledAttributes =
            context.theme.obtainStyledAttributes(attributeSet, AttrIds.cleanerItemView, 0, 0)
        val resourceId =
            obtainStyledAttributes.getResourceId(1, 0)
        // The dimension at index 2 becomes the title's start margin; if it is absent, the
        // cleaner_item_icon_size dimension is used instead.
        val dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(
            2,
            context.resources.getDimensionPixelSize(R.dimen.cleaner_item_icon_size)
        )
        val string = obtainStyledAttributes.getString(5)
        val string2 = obtainStyledAttributes.getString(0)
        this.showProgress = obtainStyledAttributes.getBoolean(4, false)
        val color = obtainStyledAttributes.getColor(3, this.context.resources.getColor(R.color.cleaner_item_default))
        // Every value has already been copied into locals, and the TypedArray must not be read
        // after it is recycled.
        obtainStyledAttributes.recycle()
        this.titleView = findViewById(R.id.cleaner_item_title)
        val titleView = this.titleView
        // The cast requires the title's parent in the inflated layout to be a LinearLayout; any
        // other LayoutParams type throws ClassCastException here.
        val layoutParams = titleView!!.layoutParams
        (layoutParams as LinearLayout.LayoutParams).marginStart = dimensionPixelSize
        // Assigning the params back makes the changed marginStart take part in the next layout
        // pass.
        titleView.layoutParams = layoutParams
        val imageView = findViewById<ImageView>(R.id.cleaner_item_icon)
        this.sizeView = findViewById(R.id.cleaner_item_size)
        this.progressView = findViewById(R.id.cleaner_item_progress)
        val sizeView = this.sizeView
        sizeView!!.setTextColor(color)
        // A null or empty attribute leaves the layout's own text in place instead of clearing it.
        if (!TextUtils.isEmpty(string)) {
            titleView.text = string
        }
        if (resourceId != 0) {
            imageView!!.setImageResource(resourceId)
        }
        if (!TextUtils.isEmpty(string2)) {
            sizeView.text = string2
        }
        if (this.showProgress) {
            sizeView.visibility = GONE
            this.progressView!!.visibility = VISIBLE
        } else {
            sizeView.visibility = VISIBLE
            this.progressView!!.visibility = GONE
        }
    }

    /**
     * Gives the size text and the progress animation the same visibility, so it can show or hide
     * both together; it leaves showProgress unchanged.
     */
    open fun setRightViewVisible(i: Int) {
        val sizeView = this.sizeView
        if (sizeView != null) {
            sizeView.visibility = i
        }
        val lottieAnimationView = this.progressView
        if (lottieAnimationView != null) {
            lottieAnimationView.visibility = i
        }
    }

    /**
     * Null or empty input is ignored, so this cannot clear the size text; postInvalidate queues a
     * redraw.
     */
    open fun setSizeStr(charSequence: CharSequence?) {
        if (!TextUtils.isEmpty(charSequence)) {
            val textView = this.sizeView
            if (textView != null) {
                textView.text = charSequence
                postInvalidate()
            }
        }
    }

    /**
     * For example, true makes sizeView GONE, so it takes no space, and shows the animation; false
     * reverses both.
     */
    open fun setShowProgress(z: Boolean) {
        this.showProgress = z
        if (z) {
            this.sizeView?.visibility = GONE
            this.progressView?.visibility = VISIBLE
        } else {
            this.sizeView?.visibility = VISIBLE
            this.progressView?.visibility = GONE
        }
        postInvalidate()
    }

    /**
     * Follows the same rule as setSizeStr: a null or empty title leaves the current text.
     */
    open fun setTitleStr(charSequence: String?) {
        if (!TextUtils.isEmpty(charSequence)) {
            val textView = this.titleView
            if (textView != null) {
                textView.text = charSequence
                postInvalidate()
            }
        }
    }
}
