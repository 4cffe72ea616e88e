/*
 * Shows a bottom-sheet text input whose close, cancel and confirm views are wired in setUpContent.
 * Its dismiss hides a shown keyboard before it will close. show starts a background task and
 * focuses the field. resetAndClose performs the real close and clears the text, the animator and
 * the keyboard watcher's pending messages. activity is handed to the keyboard watcher and read by
 * dismiss to reach the input service.
 */
package app.dialog

import androidx.fragment.app.FragmentActivity
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.os.Handler
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.ads.callbacks.ClickDispatcher
import app.cleanup.AppExecutors
import app.color.TaskRunnable
import ads2.AppHelper
import app.recovery.ui.ResultsCallbackHandler
import app.tagged.TaggedWrapper
import app.tasks.RunnableTask
import app.ui.AppContextHolder
import app.ui.BottomSheetDialogBase
import app.util.KeyboardHelper
import melbenex.photosrecovery.allrecovery.R
import java.io.File

class TextInputDialog(context: Context) : BottomSheetDialogBase(context) {
    var activity: FragmentActivity? = null

    var inputField: EditText? = null
    var outputDir: File? = null
    var task: ResultsCallbackHandler? = null
    var handler: Handler? = null
    var animator: ObjectAnimator? = null
    var text: String? = null
    var keyboardShown = false
    override val layoutResId: Int get() = R.layout.dialog_textinput2

    override fun initViews() {}

    override fun setUpContent() {
        val close = findViewById<ImageView>(R.id.ivClose)
        val cancel = findViewById<TextView>(R.id.tvCancel)
        val ok = findViewById<TextView>(R.id.tvConfirm)
        val banner = findViewById<TextView>(R.id.banner_ads_container)

        inputField = findViewById(R.id.et_input)
        val bottomBar = findViewById<TextView>(R.id.view_input_bottom_line)
        KeyboardHelper.watcher.observe(activity, TaggedWrapper(this, 5))

        cancel?.setOnClickListener(DialogDismissListener(this, 0))
        ok?.setOnClickListener(ClickDispatcher(2, this, banner))
        close?.setOnClickListener(DialogDismissListener(this, 1))

        inputField?.addTextChangedListener(InputWatcher(banner, ok, bottomBar))
    }

    override fun show() {
        super.show()
        AppExecutors.executor.execute(TaskRunnable(this, 15))

        inputField?.run {
            requestFocus()
            // On API level 35 and higher, a further task is posted 150 ms after focus is
            // requested.
            if (Build.VERSION.SDK_INT >= 35) {
                postDelayed(RunnableTask(this@TextInputDialog, 11), 150L)
            }
        }
    }

    override fun dismiss() {
        // A dismiss while the keyboard is up only hides it, so closing needs a later dismiss once
        // keyboardShown is false. If activity or inputField is null, the assertion throws into the
        // outer catch and the dialog closes instead. A null window token returns without hiding or
        // closing.
        if (keyboardShown) {
            // Only hide the keyboard while it is shown; the dialog stays open.
            try {
                val ctx: Context = activity!!
                val windowToken = inputField!!.windowToken
                if (windowToken != null) {
                    try {
                        val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(windowToken, 2)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        resetAndClose()
    }

    fun resolveOutputDir() {
        // getExternalFilesDir returns null when shared storage is unavailable, so outputDir may
        // end up null.
        outputDir = AppContextHolder.getAppContext()
            .getExternalFilesDir(AppHelper.decodeText("", "") + File.separator + AppHelper.decodeText("", ""))
    }

    fun resetAndClose() {
        // Calls the base dismiss directly, bypassing the keyboard check above. inputField must
        // already be bound by setUpContent.
        super.dismiss()
        inputField!!.setText("")
        animator?.cancel()
        (KeyboardHelper.watcher.handler as Handler).removeCallbacksAndMessages(null)
    }
}
