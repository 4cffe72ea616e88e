package app.color

import android.window.OnBackInvokedCallback
import app.backgesture.BackProgressListener

// kind 1: hands the platform's back callback to the listener
class BackInvokedCallbackImpl(val listener: BackProgressListener, val kind: Int) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        listener.onBackInvoked()
    }
}
