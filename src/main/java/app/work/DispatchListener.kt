package app.work

import app.filelist.FileItem
import app.filelist.PopupHost
import app.recovery.ui.RecoveryResultFragment
import app.ui.SelectionListener
import app.ui.ResultCallback
import app.utils.DebugLog
import com.android.lib.libbase.zjuibase.SelectableItem
import melbenex.photosrecovery.allrecovery.ui.act.MediaDocumentListViewActivity

/** A listener whose work depends on the kind passed at construction; target is what it serves. */
class DispatchListener : PopupHost, SelectionListener {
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

    /** Kind 19: the document list's size choice; the list loads again under it. */
    override fun onOptionSelected(itemType: Int, item: FileItem) {
        (target as MediaDocumentListViewActivity).run {
            filterMode = item.type
            startScan()
        }
    }

    override fun dismiss() {
    }

    override fun show() {
    }

    /** Kind 28: the media tab's picks; Delete and Recover follow them, select all ticks with all. */
    override fun onAllSelectedChanged(isAllSelected: Boolean) {
        val fragment = target as RecoveryResultFragment
        fragment.allSelected = isAllSelected
        fragment.selectAllText.isSelected = isAllSelected
        onHasSelectionChanged(fragment.hasAnySelected)
    }

    override fun onHasSelectionChanged(hasSelection: Boolean) {
        (target as RecoveryResultFragment).run {
            hasAnySelected = hasSelection
            previousButton.isEnabled = allSelected || hasAnySelected
            nextButton.isEnabled = allSelected || hasAnySelected
        }
    }

    override fun onItemRemoved(item: SelectableItem) {
    }

    override fun onEmptyStateChanged(isEmpty: Boolean) {
    }

    override fun onSelectionCleared() {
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

    /** DCT scale factors, one per frequency (DctTables fills them). */
    @JvmField
    var data: DoubleArray? = null

    /** Perceptual hash of a 16x16 bitmap: the 8x8 low DCT frequencies, 1 above their mean, else 0. */
    fun computeDctHash(bitmap: android.graphics.Bitmap?): IntArray {
        val bmp = bitmap ?: throw IllegalArgumentException("no bitmap")
        val n = 16
        val scale = data ?: DoubleArray(n) { if (it == 0) 1.0 / Math.sqrt(2.0) else 1.0 }
        val gray = Array(n) { DoubleArray(n) }
        for (y in 0 until n) {
            for (x in 0 until n) {
                val c = bmp.getPixel(x * bmp.width / n, y * bmp.height / n)
                gray[y][x] = 0.299 * ((c shr 16) and 0xFF) + 0.587 * ((c shr 8) and 0xFF) + 0.114 * (c and 0xFF)
            }
        }
        val dct = DoubleArray(64)
        for (u in 0 until 8) {
            for (v in 0 until 8) {
                var sum = 0.0
                for (y in 0 until n) {
                    for (x in 0 until n) {
                        sum += gray[y][x] *
                            Math.cos((2 * x + 1) * u * Math.PI / (2 * n)) *
                            Math.cos((2 * y + 1) * v * Math.PI / (2 * n))
                    }
                }
                dct[v * 8 + u] = sum * scale[u] * scale[v] / 4.0
            }
        }
        val mean = (dct.sum() - dct[0]) / 63.0
        return IntArray(64) { if (dct[it] > mean) 1 else 0 }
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
