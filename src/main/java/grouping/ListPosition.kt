package grouping

/** A flat list position as group and child. */
class ListPosition private constructor(
    @JvmField val type: Int,
    @JvmField val groupIndex: Int,
    @JvmField val childIndex: Int,
    @JvmField val flatPosition: Int
) {
    companion object {
        /** Positions handed back for reuse, at most 5. */
        @JvmField
        val pool = ArrayList<ListPosition>(5)

        @JvmStatic
        fun obtain(type: Int, groupIndex: Int, childIndex: Int, flatPosition: Int) =
            ListPosition(type, groupIndex, childIndex, flatPosition)
    }
}
