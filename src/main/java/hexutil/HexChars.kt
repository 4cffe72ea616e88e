package hexutil

/** The hex digits. */
object HexChars {
    @JvmField
    val VALUES = "0123456789abcdef".toCharArray()
}
