package utils

/** Whether an ad impression is also logged as the standard ad-impression event; off unless set. */
object ContextUtils {
    @JvmField
    var logAdImpressionEvent = false
}
