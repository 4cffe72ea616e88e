package app.analytics

import android.content.Context
import com.bumptech.glide.d_2

/** Logs the new-user guide's events: its steps, its pages and the launch at its end. */
object NewPersonHelper {
    @JvmField var count = 0
    @JvmField var mode = 0
    @JvmField var currentStep = 0

    @JvmStatic
    fun logStep(context: Context, event: String?) {
        currentStep++
        d_2.p(context, event, null, null)
    }

    @JvmStatic
    fun logPageEvent(context: Context, event: String?) {
        count++
        d_2.p(context, event, null, null)
    }

    @JvmStatic
    fun launch(context: Context, event: String?) {
        d_2.p(context, event, null, null)
    }
}
