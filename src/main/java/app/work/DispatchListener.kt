package app.work

import app.ui.ResultCallback
import app.utils.DebugLog

/** A listener whose work depends on the kind passed at construction; target is what it serves. */
class DispatchListener {
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    /** Told when a call has no handler. */
    @JvmField
    var fallback: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    /** Hands a call's reply to the target. */
    fun dispatch(value: Any?) {
        (target as? ResultCallback)?.onResult(value)
    }

    /** Rewarded ad events of the mediation engine: each is logged and handed to the target. */
    fun onHide() = adEvent("hide")

    fun onError() = adEvent("error")

    fun onClose() = adEvent("close")

    fun onShowFailed() = adEvent("show_failed")

    fun onLoadEvent() = adEvent("load")

    private fun adEvent(event: String) {
        DebugLog.log("DispatchListener", "ad event $event")
        (target as? ResultCallback)?.onResult(event)
    }

    companion object {
        /** Most fingerprint positions two images may differ in and still count as similar. */
        private const val MAX_DISTANCE = 10

        /** True when both images have fingerprints of one length that differ in few positions. */
        @JvmStatic
        fun isSimilar(first: app.task.ImageRecord, second: app.task.ImageRecord): Boolean {
            val a = first.fingerprint ?: first.grayHash ?: return false
            val b = second.fingerprint ?: second.grayHash ?: return false
            if (a.isEmpty() || a.length != b.length) return false
            var distance = 0
            for (i in a.indices) {
                if (a[i] != b[i] && ++distance > MAX_DISTANCE) return false
            }
            return true
        }
    }
}
