package app.measurement.lifecycle

import android.net.Uri

/**
 * On the measurement worker: the campaign link an activity was opened with (source "gs" for Google
 * search, else "auto"). The measurement part here records no campaigns, so it keeps the last one.
 */
class ReferrerTask(
    val callbacks: ScreenLifecycleCallbacks,
    val isNewStart: Boolean,
    val link: Uri,
    val source: String,
    val referrer: String?,
) : Runnable {
    override fun run() {
        lastLink = link
        lastSource = source
    }

    companion object {
        @Volatile
        @JvmField
        var lastLink: Uri? = null

        @Volatile
        @JvmField
        var lastSource: String? = null
    }
}
