package app.callback

import app.chatstore.DeleteMediaBean
import app.chatstore.HeaderItem2
import app.storage.ScanResultItem

/** Comparator whose ordering is selected by [kind]: each kind puts the newest entries first. */
class IndexComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(o: Any?, o2: Any?): Int = when (kind) {
        // Date headers of the result list
        22 -> (o2 as HeaderItem2).timestamp.compareTo((o as HeaderItem2).timestamp)
        // Rows under one date header
        23 -> (o2 as DeleteMediaBean).date.compareTo((o as DeleteMediaBean).date)
        // One group of similar media and the files of one folder
        24, 26 -> (o2 as ScanResultItem).modifiedTime.compareTo((o as ScanResultItem).modifiedTime)
        // Queued popups: the higher priority first
        9 -> (o2 as app.popup.DatePickListener).priority.compareTo((o as app.popup.DatePickListener).priority)
        else -> throw IllegalStateException("kind $kind")
    }
}
