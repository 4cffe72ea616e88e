package app.link

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a link in the app that handles it. */
object LinkLauncher {
    /** The referrer, package and extra arguments are optional; false when nothing can open the link. */
    @JvmStatic
    fun launch(url: String, referrer: String?, packageName: String?, extra: Any?, context: Context): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (packageName != null) intent.setPackage(packageName)
        if (referrer != null) intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse(referrer))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
