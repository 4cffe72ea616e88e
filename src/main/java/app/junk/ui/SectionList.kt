package app.junk.ui

import app.cleaner.GroupList
import grouping.ListPosition

/** The junk categories of the result list; a category takes its header row and, open, its entries. */
class SectionList @JvmOverloads constructor(groups: List<GroupList> = emptyList()) {
    @JvmField
    val target: ArrayList<GroupList> = ArrayList(groups)

    fun getItem(index: Int): GroupList = target[index]

    /** Group and child of a row of the flat list; type 1 is a header row, 2 an entry row. */
    fun resolveItemAt(position: Int): ListPosition {
        var start = 0
        for (groupIndex in target.indices) {
            val group = target[groupIndex]
            val rows = if (group.isExpanded) 1 + group.childCount() else 1
            if (position < start + rows) {
                val offset = position - start
                return if (offset == 0) {
                    ListPosition.obtain(1, groupIndex, -1, position)
                } else {
                    ListPosition.obtain(2, groupIndex, offset - 1, position)
                }
            }
            start += rows
        }
        throw IndexOutOfBoundsException("position $position")
    }

    fun getSection(index: Int): GroupList = target[index]

    fun getGroup(index: Int): GroupList = target[index]
}
