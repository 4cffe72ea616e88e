/*
 * Builds one of five bottom-sheet dialogs chosen by an integer type. The type picks both the
 * layout and the listeners wired to its views. Construction fixes the type, layoutResId maps it to
 * a layout, and setUpContent looks up views in that layout and attaches listeners, each of which
 * receives the dialog itself plus an index. host, listener and hostActivity are one shared slot,
 * so setting any of them changes what the others return.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.RatingClickListener
import app.feedback.LikeUsClickListener
import android.text.style.ImageSpan
import app.recovery.ui.DialogClickListener
import app.tasks.ActionTouchListener
import app.tasks.ViewClickListener
import app.touch.PressEffectListener
import app.ui.BottomSheetDialogBase
import com.applovin.impl.N_2
import melbenex.photosrecovery.allrecovery.R

class ActionDialog2 : BottomSheetDialogBase {

    constructor(context: Context, type: Int) : super(context) {
        this.type = type
    }

    val type: Int
    /**
     * Reads and writes hostActivity directly. An assignment in a constructor body runs after
     * hostActivity's initializer to null, so the value set there is kept.
     */
    var host: Any?
        get() = hostActivity
        set(value) {
            hostActivity = value
        }

    constructor(owner: AppCompatActivity, host: Any?, type: Int) : super(owner, R.style.ActionDialog) {
        this.type = type
        this.host = host
    }

    /**
     * Fixes type 2 and uses the activity as host, which meets the cast to Activity that type 2
     * performs in setUpContent.
     */
    constructor(activity: Activity) : super(activity, R.style.ActionDialog) {
        this.type = 2
        this.host = activity
    }

    override val layoutResId: Int get() {
        // Types 0 to 3 each get their own layout. Any other value, such as 7 or -1, falls to the
        // exit layout, so those types share the final branch of setUpContent.
        return when (type) {
               0 -> R.layout.layout_dialog_3acb
              
               1 ->  R.layout.layout_dialog_contact_first
             
               2 -> R.layout.dialog_keep_content2
              
               3 -> R.layout.dialog_like_us_feedback
              
              else -> R.layout.dialog_sure_to_exit
        }
    }

    override fun initViews() {
        val i = type
    }

    private fun setupLabels() {
    }

    private fun setupButtons() {

    }

    private fun setupOverlay() {

    }

    private fun setupFooter() {

    }

    private fun setupAnimations() {

    }

    companion object {
        const val DEFAULT_TYPE = 0
    }

    override fun setUpContent() {
        if (type == 0) {
            val close = findViewById<ImageView>(R.id.ivClose)
            val cancel = findViewById<TextView>(R.id.tvCancel)
            val ok = findViewById<TextView>(R.id.tv_btn)

            // Safe calls skip any of the three views missing from the layout. The indices 0, 1 and
            // 2 let the listener tell cancel, close and confirm taps apart.
            cancel?.setOnClickListener(ContactDeleteClickListener(this, 0))
            close?.setOnClickListener(ContactDeleteClickListener(this, 1))
            ok?.setOnClickListener(ContactDeleteClickListener(this, 2))
        } else if (type == 1) {
            val positiveButton = findViewById<View>(R.id.btn1)
            val negativeButton = findViewById<View>(R.id.btn2)

            // The non-null assertions require btn1 and btn2 in this layout; if either is missing,
            // this line throws.
            positiveButton!!.setOnClickListener(RatingClickListener(this, 0))
            negativeButton!!.setOnClickListener(RatingClickListener(this, 1))
        } else if (type == 2) {
            val dimWindow = this.window
            val attributes = dimWindow?.attributes

            if (attributes != null) {
                attributes.dimAmount = 0.6f
            }

            window?.attributes = attributes
            setCanceledOnTouchOutside(true)

            // Type 2 requires host to be an Activity. The constructor that takes only a context
            // leaves host null.
            val activity = host as Activity

            val proText = activity.getString(R.string.file_manager)
            var text = activity.getString(R.string.action_dialog_pro, proText)
            text = N_2.i(text, " \uFFFC")

            var spannable = SpannableString(text)
            val iconRes = R.mipmap.ic_pro_badge
            val imageSpan = ImageSpan(activity, iconRes)
            // The badge image covers only the final character, from length - 1 to length, so the
            // text built above must end with the character it replaces.
            spannable.setSpan(imageSpan, spannable.length - 1, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            findViewById<AppCompatTextView>(R.id.tv_content)?.text = spannable
            findViewById<View>(R.id.tv_btn)?.setOnClickListener(ViewClickListener(this, 29))
            findViewById<View>(R.id.tv_btn)?.setOnTouchListener(ActionTouchListener(findViewById<View>(R.id.tv_btn)!!, 3))
        } else if (type == 3) {
            setCanceledOnTouchOutside(true)

            findViewById<View>(R.id.tvMaybeLater)?.setOnTouchListener(PressEffectListener(findViewById<View>(R.id.tvMaybeLater)!!, 0.95f))
            findViewById<View>(R.id.tvMaybeLater)?.setOnClickListener(LikeUsClickListener(this, 0))
            findViewById<View>(R.id.tvContactUs)?.setOnTouchListener(PressEffectListener(findViewById<View>(R.id.tvContactUs)!!, 0.85f))
            findViewById<View>(R.id.tvContactUs)?.setOnClickListener(LikeUsClickListener(this, 1))

        } else {
            setCanceledOnTouchOutside(false)
        // If tv_btn is absent, the safe call stops before its argument is built, so the non-null
        // assertion inside is never reached with null.
        findViewById<View>(R.id.tv_btn)?.setOnTouchListener(PressEffectListener(findViewById<View>(R.id.tv_btn)!!, 0.95f))
        findViewById<View>(R.id.tv_btn)?.setOnClickListener(DialogClickListener(this, 5))
        setOnDismissListener(DismissListener(this, 5))
        }
    }


    /** The page the dialog reports its choice to. */
    @JvmField
    var hostActivity: Any? = null

    var listener: Any?
        get() = hostActivity
        set(value) {
            hostActivity = value
        }
}
