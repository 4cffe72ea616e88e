package grouping

/** A group of an expandable list. */
interface GroupItem {
    fun isExpanded(): Boolean

    fun childCount(): Int
}
