/*
 * Returns the Random held in a ThreadLocalCache created with 6, casting each get() result.
 */
package app.random

import java.util.Random
import app.threadlocal.ThreadLocalCache

/**
 * 随机数提供器，Random 实例取自 randomCache
 */
class ThreadRandomProvider : RandomBase() {

    val randomCache = ThreadLocalCache(6)

    override fun getRandom(): Random {
        return randomCache.get() as Random
    }
}
