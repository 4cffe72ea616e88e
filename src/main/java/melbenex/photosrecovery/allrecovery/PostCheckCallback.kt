package melbenex.photosrecovery.allrecovery

import app.identity.AdConfig2
import callback.AdCallback
import melbenex.photosrecovery.allrecovery.dialog.BaseProgressDialog

/** 12: the interstitial behind a progress dialog; when it closes, or fails after the wait, the dialog ends. */
class PostCheckCallback(private val dialog: BaseProgressDialog, private val kind: Int) : AdCallback() {
    override fun onClosed() {
        AdConfig2.getInstance().state.callback = null
        dialog.state = 102
        dialog.tryFinish()
    }

    override fun onFailed(error: String?) {
        if (dialog.isTimedOut()) {
            dialog.state = 102
            dialog.tryFinish()
        }
    }
}
