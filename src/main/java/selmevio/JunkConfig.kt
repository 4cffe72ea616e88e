package selmevio

import melbenex.photosrecovery.allrecovery.ui.act.SelmeVioResultActivity

/** What the deep clean removes: the junk categories the last scan found and the user kept selected. */
object JunkConfig {
    @JvmField
    val defaultItems: MutableList<Any?> = ArrayList()

    /** The entries of the clean, read again from the result page's selection. */
    @JvmStatic
    fun itemCount(): Int {
        synchronized(defaultItems) {
            defaultItems.clear()
            for (entry in SelmeVioResultActivity.selectedCategories) defaultItems.add(entry)
            return defaultItems.size
        }
    }
}
