package app.selmevio

import android.widget.Filter
import app.storage.ScanResultItem
import java.util.Locale

/** The search of a file list page (kind 1): keeps the files whose name holds the typed text. */
class DatePickListener(private val owner: BaseFileListActivity, val kind: Int) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val text = constraint?.toString()?.trim()?.lowercase(Locale.ROOT).orEmpty()
        val all = synchronized(owner.items) { ArrayList(owner.items) }
        val found = if (text.isEmpty()) all else all.filter { it.name?.lowercase(Locale.ROOT)?.contains(text) == true }
        val results = FilterResults()
        results.values = ArrayList(found)
        results.count = found.size
        return results
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        val found = results?.values as? ArrayList<ScanResultItem> ?: return
        owner.adapter?.executeInBackground(owner.pageSize, found)
    }
}
