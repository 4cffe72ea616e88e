package app.core2

data class AdPathData(
    var pathCode: String? = null,
    var index: Long = 0L
)
