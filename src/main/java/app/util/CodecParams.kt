package app.util

/** A 3x3 matrix of codec values, row by row. */
class CodecParams {
    @JvmField
    val values = FloatArray(9)

    override fun toString(): String = "CodecParams" + values.contentToString()
}
