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
    /** The enhance save job: the result callback, the page, the source item and the holder of the progress dialog. */
    constructor(onResult: Any?, activity: Any?, sourceItem: Any?, dialogHolder: Any?, kind: Int) :
        this(null, null, null, dialogHolder ?: Unit, kind) {
        this.onResult = onResult
        this.activity = activity
        this.sourceItem = sourceItem
        this.dialogHolder = dialogHolder
    }

    @JvmField
    var onResult: Any? = null

    @JvmField
    var activity: Any? = null

    @JvmField
    var sourceItem: Any? = null

    @JvmField
    var dialogHolder: Any? = null
    // Also the crash reporter's event logger that waits for analytics: the logger, and the unit of its wait.
    @JvmField
    var timeUnit: java.util.concurrent.TimeUnit? = null

    constructor(logger: Any, unit: java.util.concurrent.TimeUnit) : this(null, null, null, logger, 0) {
        timeUnit = unit
    }

    /** Phantom references whose objects are gone; BackgroundTask kind 23 drains it and hands each to handle. */
    @JvmField
    val queue = java.lang.ref.ReferenceQueue<Any>()

    /** Forgets a reference taken from the queue. */
    fun handle(reference: weakrefs.ReferenceHolder) {
        reference.clear()
    }
}
