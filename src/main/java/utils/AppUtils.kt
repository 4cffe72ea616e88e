package utils

import android.app.Activity
import java.lang.ref.WeakReference

/** The cleaner session: the page that opened it and whether it is running. */
object AppUtils {
    class Session {
        @JvmField
        var active = false

        @JvmField
        var page: WeakReference<Activity>? = null
    }

    @JvmField
    val session = Session()

    @JvmStatic
    fun attach(activity: Activity) {
        session.page = WeakReference(activity)
    }
}
