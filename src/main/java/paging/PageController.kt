package paging

/** Moves a paged view to the given page. */
interface PageController {
    fun setPage(page: Int)
}
