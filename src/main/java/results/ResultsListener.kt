package results

/** Told of one picked result. */
interface ResultsListener {
    fun onResult(result: Any?)
}
