package access

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens the settings screen that grants a special access to this app. */
object AccessHelper {
    @JvmStatic
    fun request(activity: Activity, action: String) {
        activity.startActivity(Intent(action, Uri.parse("package:" + activity.packageName)))
    }
}
