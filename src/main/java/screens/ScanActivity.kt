package screens

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import scan.FileEntry

/** A scanning page: its found files, counts and the option that logs the source. */
abstract class ScanActivity : AppCompatActivity() {
    @JvmField
    var items: MutableList<FileEntry>? = null
    lateinit var optionView: View
    lateinit var resultAdapter: ResultAdapter
    @JvmField
    var isScanning = false
    @JvmField
    var foundCount = 0
    @JvmField
    var foundSize = 0L
    @JvmField
    var fileType = 0

    abstract fun getSourceType(): Int

    interface ResultAdapter {
        fun setCompact(compact: Boolean)
    }
}
