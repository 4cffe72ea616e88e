package paging

/** Told when scrolling stops. */
interface ScrollCallback {
    fun onIdle()
}
