package app.work

import android.widget.TextView

/** The promo countdown's views (minutes, seconds, hundredths) and the page that shows them. */
class ButtonActionRunnable(
    @JvmField val minuteView: TextView?,
    @JvmField val secondView: TextView?,
    @JvmField val hundredthView: TextView?,
    @JvmField val fragment: Any,
    @JvmField val kind: Int
) {
    // Also the crash reporter's event logger that waits for analytics: the logger, and the unit of its wait.
    @JvmField
    var timeUnit: java.util.concurrent.TimeUnit? = null

    constructor(logger: Any, unit: java.util.concurrent.TimeUnit) : this(null, null, null, logger, 0) {
        timeUnit = unit
    }
}
