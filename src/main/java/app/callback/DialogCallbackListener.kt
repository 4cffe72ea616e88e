package app.callback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.dialog.OnCompleteListener2

/** Kind 4: the user agreed to grant a denied permission by hand; the app's settings page opens. */
class DialogCallbackListener(@JvmField val activity: Activity, @JvmField val kind: Int) : OnCompleteListener2 {
    override fun onComplete() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        try {
            activity.startActivityForResult(intent, 903)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
