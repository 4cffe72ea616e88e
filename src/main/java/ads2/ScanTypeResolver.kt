package ads2

import android.app.Activity

/** Reads the scan session tag a page was started with (a string extra of its intent), to pass it on. */
object ScanTypeResolver {
    @JvmStatic fun resolve(activity: Activity?): String? =
        activity?.intent?.getStringExtra(AppHelper.decodeText("", ""))

    @JvmStatic fun resolveType(activity: Activity?): String? = resolve(activity)

    @JvmStatic fun resolveSessionId(activity: Activity?): String? = resolve(activity)
}
