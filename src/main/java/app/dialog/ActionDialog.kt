/*
 * A bottom-sheet dialog that serves five variants, chosen by the integer mode that each
 * constructor fixes. The mode picks the layout in layoutResId and the branch of setUpContent that
 * wires the views, and only mode 4 changes show and onBackPressed. The untyped fields target and
 * payload carry whatever each variant needs, so their runtime types must match the casts in that
 * mode's branch.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.activity.actions.MediaListClickListener
import app.analytics.EventLogger
import app.analytics.IdRegistry
import app.common.IndexedClickListener
import app.config.RemoteConfig
import ads2.AppHelper
import app.dialogs.DialogActionClickListener
import app.dialogs.DialogActionListener
import app.tasks.ClickDispatcher
import app.tasks.ClickHandler
import app.ui.BottomSheetDialogBase
import app.update2.SessionState
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.ui.widget.toucheffects.view.TouchEffectsImageView
import melbenex.photosrecovery.allrecovery.ui.widget.toucheffects.view.TouchEffectsTextView

class ActionDialog : BottomSheetDialogBase {
    /**
     * Values 0 to 3 each have their own layout and setup branch; 4 and every other value share the
     * touch layout and the final else branch.
     */
    val mode: Int
    /**
     * Holds a click listener for modes 0 and 1, or the Context for modes 2 and 4; it is public so
     * a caller can fill it after construction.
     */
    @JvmField var target: Any? = null
    /**
     * Holds the message String for mode 2, the second listener for mode 1, or a ClickHandler for
     * mode 0.
     */
    @JvmField var payload: Any? = null

    /**
     * This constructor always gives mode 3, whatever theme is passed.
     */
    constructor(context: Context, theme: Int) : super(context, theme) {
        this.mode = 3
    }

    /**
     * Only mode 4 gets the bottom style and stores the context in target, which show later casts
     * back; the flag byte is not read. For mode 1, target and payload start null, so both buttons
     * get a null listener unless the fields are set before setUpContent runs.
     */
    constructor(context: Context, mode: Int, flag: Byte) : super(context, if (mode == 4) R.style.ActionDialog_Bottom else 0) {
        this.mode = mode
        target = if (mode == 4) context else null
    }

    constructor(context: Context, message: String?) : super(context, R.style.ActionDialog) {
        this.mode = 2
        target = context
        payload = message
    }

    constructor(context: Context, listener: View.OnClickListener?, handler: ClickHandler?) : super(context) {
        this.mode = 0
        target = listener
        payload = handler
    }

    /**
     * For example, mode 4 and an out-of-range 7 both resolve to dialog_action_touch.
     */
    override val layoutResId: Int get() = when (mode) {
        0 -> R.layout.dialog_action_join
        1 -> R.layout.dialog_action_choice
        2 -> R.layout.dialog_action_message
        3 -> R.layout.dialog_action_premium
        else -> R.layout.dialog_action_touch
    }

    override fun initViews() {
    }

    override fun setUpContent() {
        when (mode) {
            0 -> {
                // The dialog is cancelable only when no user is signed in or the user's accountId
                // is absent from the registry, so a listed account cannot cancel it.
                setCanceledOnTouchOutside(false)
                val user = SessionState.currentUser
                if (user != null) {
                    context
                    setCancelable(!IdRegistry.getIds().contains(user.accountId))
                } else {
                    setCancelable(true)
                }

                val cancelButton = findViewById<ImageView>(R.id.zkj)
                // Right-to-left layouts get a different cancel icon.
                if (AppHelper.isRtlLayout(context)) {
                    cancelButton?.setImageResource(R.drawable.ic_delete_enter)
                } else {
                    cancelButton?.setImageResource(R.drawable.gq)
                }

                val confirmButton = findViewById<TextView>(R.id.zl0)
                val joinButton = findViewById<ImageView>(R.id.zkm)
                val buttonText1 = findViewById<TextView>(R.id.zlb)
                val buttonText2 = findViewById<TextView>(R.id.zlc)
                buttonText1?.text = context.getString(R.string.create_new_camera,
                    AppHelper.decodeText("", ""))
                buttonText2?.text = context.getString(R.string.create_new_camera_text_2,
                    AppHelper.decodeText("", ""))
                // Confirm uses the listener passed in target, while the other button routes
                // through IndexedClickListener with index 10 bound to this dialog.
                confirmButton?.setOnClickListener(target as View.OnClickListener?)
                joinButton?.setOnClickListener(IndexedClickListener(this, 10))
            }

            1 -> {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                findViewById<View>(R.id.zij)?.setOnClickListener(target as MediaListClickListener?)
                findViewById<View>(R.id.ziw)?.setOnClickListener(payload as MediaListClickListener?)
            }

            2 -> {
                val message = payload as String?
                message?.takeIf { it.isNotEmpty() }?.let {
                    findViewById<TextView>(R.id.zle)?.text = it
                }

                findViewById<View>(R.id.yrk)?.setOnClickListener(IndexedClickListener(this, 12))
                findViewById<View>(R.id.zdx)?.setOnClickListener(
                    ClickDispatcher(this, 4)
                )
            }

            3 -> {
                findViewById<View>(R.id.ypr)?.setOnClickListener(
                    DialogActionListener(this, 0)
                )
                findViewById<LinearLayout>(R.id.zbp)?.setOnClickListener(
                    DialogActionListener(this, 1)
                )

                val title = findViewById<AppCompatTextView>(R.id.zjz)
                // The two-colour text animation is applied only when dark mode is off.
                if (!RemoteConfig.getInstance().isDarkMode(context)) {
                    title?.let {
                        AppHelper.postTextAnimation(
                            it,
                            intArrayOf(
                                context.getColor(R.color.bvp),
                                context.getColor(R.color.bwa)
                            )
                        )
                    }
                }
            }

            else -> {
                // Mode 4, any higher value and negatives all block both back-cancel and
                // outside-touch cancel.
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                findViewById<TouchEffectsImageView>(R.id.yrm)?.setOnClickListener(
                    DialogActionClickListener(this, 0)
                )
                findViewById<TouchEffectsTextView>(R.id.yro)?.setOnClickListener(
                    DialogActionClickListener(this, 1)
                )
            }
        }
    }

    override fun show() {
        when (mode) {
            // The cast relies on target holding the Context set by the mode-4 constructor, and the
            // event is logged only after super.show.
            4 -> {
                super.show()
                EventLogger.logKeyed(
                    target as Context,
                    AppHelper.decodeText("", ""),
                    AppHelper.decodeText("", "")
                )
            }
            else -> super.show()
        }
    }

    override fun onBackPressed() {
        when (mode) {
            // For mode 4, back always ends in dismiss, even though setUpContent made the dialog
            // non-cancelable.
            4 -> {
                super.onBackPressed()
                dismiss()
            }
            else -> super.onBackPressed()
        }
    }
}
