package app.work

import android.widget.TextView

/** The promo countdown's views (minutes, seconds, hundredths) and the page that shows them. */
class ButtonActionRunnable(
    @JvmField val minuteView: TextView?,
    @JvmField val secondView: TextView?,
    @JvmField val hundredthView: TextView?,
    @JvmField val fragment: Any,
    @JvmField val kind: Int
)
