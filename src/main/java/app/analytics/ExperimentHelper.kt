/*
 * Sends each event through d_2.p with CodeSettings.activeVariant as the third argument, read again
 * on every call.
 */
package app.analytics

import android.content.Context
import ads2.CodeSettings
import com.bumptech.glide.d_2

/** Logs the events of the running experiment: one parameter named by the user's variant. */
class ExperimentHelper {
    companion object {
        @JvmField val INSTANCE = ExperimentHelper()

        @JvmStatic fun logEvent(context: Context, eventName: String?, value: String?) =
            d_2.p(context, eventName, CodeSettings.activeVariant, value)

        /**
         * trackEvent, trackPage and logExperiment forward their arguments unchanged to logEvent,
         * so all four log the same way.
         */
        @JvmStatic fun trackEvent(context: Context, eventName: String?, value: String?) = logEvent(context, eventName, value)

        @JvmStatic fun trackPage(context: Context, eventName: String?, value: String?) = logEvent(context, eventName, value)

        @JvmStatic fun logExperiment(context: Context, eventName: String?, value: String?) = logEvent(context, eventName, value)
    }
}
