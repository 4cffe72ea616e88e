package app.core2

data class AdPathData(
    var pathCode: String? = null,
    var index: Long = 0L
) {
    // The stored file path and its time, under the names the row mapper uses.
    var path: String?
        get() = pathCode
        set(value) {
            pathCode = value
        }

    var timestamp: Long
        get() = index
        set(value) {
            index = value
        }
}
