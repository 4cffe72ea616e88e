package listeners

/** Told which tab is chosen. */
interface TabListener {
    fun onItemSelected(position: Int)

    fun onItemReselected(position: Int)

    fun onItemReleased(position: Int)
}
