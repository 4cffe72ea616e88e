package selmevio

import app.clean2.JunkSelection

/** What the deep clean removes: the junk categories chosen on the result page. */
object JunkConfig {
    @JvmField
    val defaultItems: MutableList<Any?> = ArrayList()

    /** The entries of the clean, read again from the result page's choice; the count of chosen files. */
    @JvmStatic
    fun itemCount(): Int {
        synchronized(defaultItems) {
            defaultItems.clear()
            defaultItems.addAll(JunkSelection.selectedItems)
            return JunkSelection.countSelectedFiles()
        }
    }
}
