/*
 * Adapts a java.util.Random to kotlin.random.Random: each method forwards to the instance
 * getRandom returns. A subclass must override getRandom or createJavaRandom, since by default each
 * calls the other.
 */
package app.random

import java.util.Random

/** A kotlin Random drawing from a java.util.Random that each subclass supplies. */
abstract class RandomBase : kotlin.random.Random() {

    open fun getRandom(): Random = createJavaRandom()

    open fun createJavaRandom(): Random = getRandom()

    /**
     * Keeps the top bitCount bits of a 32-bit draw. Example: bitCount 8 shifts right by 24,
     * leaving 0..255. The mask (-bitCount) shr 31 is all ones for 1..32 and zero for 0, so
     * nextBits(0) returns 0.
     */
    override fun nextBits(bitCount: Int): Int =
        getRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = getRandom().nextInt()

    override fun nextInt(until: Int): Int = getRandom().nextInt(until)

    override fun nextLong(): Long = getRandom().nextLong()

    override fun nextBoolean(): Boolean = getRandom().nextBoolean()

    override fun nextDouble(): Double = getRandom().nextDouble()

    override fun nextFloat(): Float = getRandom().nextFloat()

    /**
     * Fills the given array in place and returns that same array.
     */
    override fun nextBytes(array: ByteArray): ByteArray {
        getRandom().nextBytes(array)
        return array
    }
}
