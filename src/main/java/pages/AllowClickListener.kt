package pages

import android.view.View
import melbenex.photosrecovery.allrecovery.ui.act.NewPersonExpNativeActivity

/** Kind 1: the allow button of the guide page's last tab asks for storage access and marks the page as waiting. */
class AllowClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind != 1) return
        val activity = target as NewPersonExpNativeActivity
        activity.tracker.setRequested(true)
        activity.requestStoragePermission(null)
    }
}
