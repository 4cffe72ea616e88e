package listeners

/** Told how a pager scrolls. */
interface PageListener {
    fun onScrolled(position: Int, offset: Float)

    fun onScrollStateChanged(state: Int)
}
