package common

import android.app.Dialog

/** A view that shows a prompt dialog. */
open class PromptView {
    @JvmField var dialog: Dialog? = null
}
