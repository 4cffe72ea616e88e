package extractor

/** Ends a job: with a failure, or when it is done. */
interface AppOpenAdWrapper {
    fun fail(p0: EditViewHolder?)

    fun finish()
}
