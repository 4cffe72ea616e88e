package hex

object HexDigits {
    // The value of one hexadecimal digit; anything else is rejected.
    @JvmStatic
    fun decode(c: Char): Int {
        return when (c) {
            in '0'..'9' -> c - '0'
            in 'a'..'f' -> c - 'a' + 10
            in 'A'..'F' -> c - 'A' + 10
            else -> throw IllegalArgumentException("Unexpected hex digit: $c")
        }
    }
}
