/*
 * Hands RandomBase the calling thread's ThreadLocalRandom as its Java Random.
 */
package app.random2

import app.random.RandomBase

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource: RandomBase() {

    override fun createJavaRandom(): Random {
        return ThreadLocalRandom.current()
    }

    override fun nextBits(bitCount: Int): Int {
        throw NullPointerException()
    }

}
