package scanner

import java.util.concurrent.atomic.AtomicBoolean

/** The counts and screen of the running scan. */
class ScanState {
    @JvmField var activity: ScanScreen? = null
    @JvmField var scannedCount = 0
    @JvmField var totalCount = 0
    @JvmField val logOnce = AtomicBoolean(true)
    @JvmField var mode = 0
    @JvmField var scanning = false
    @JvmField var startTime = 0L
}
