package common

import android.view.View

/** Records when an ad of one slot was shown and on which view. */
class ImpressionTracker(@JvmField val slot: Int, @JvmField val network: String, @JvmField val kind: Int) {
    @JvmField var extras: Map<String, String>? = null
    @JvmField var startTime = 0L
    @JvmField var view: View? = null

    fun start() {
        startTime = System.currentTimeMillis()
    }

    fun attach(view: View?) {
        this.view = view
    }
}
