package pages

import app.utils.DebugLog
import callback.AdCallback

/** Kind 1: the phone cleaner banner; its events go to the debug log. */
class AdEventListener(val kind: Int) : AdCallback() {
    override fun onLoaded() {
        DebugLog.log(TAG, "$kind loaded")
    }

    override fun onFailed(error: String?) {
        DebugLog.log(TAG, "$kind failed $error")
    }

    override fun onShowResult(shown: Boolean) {
        DebugLog.log(TAG, "$kind shown $shown")
    }

    companion object {
        const val TAG = "AdEventListener"
    }
}
