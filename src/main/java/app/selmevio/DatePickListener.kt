package app.selmevio

import app.datepicker.ResultCallback

/** Hands the date picker's answers on to a file list page (kind 1). */
class DatePickListener(private val owner: BaseFileListActivity, val kind: Int) : ResultCallback {
    override fun onStatusChanged(mainTab: Int) = owner.onStatusChanged(mainTab)

    override fun onItemProgress(pageIndex: Int, totalItems: Long) = owner.onItemProgress(pageIndex, totalItems)
}
