package app.futures

import com.google.common.util.concurrent.Uninterruptibles
import java.util.concurrent.Future

/** Waits for a future's value without giving up on interrupts. */
object FutureWaiter {
    @JvmStatic
    fun waitForResult(future: Future<*>): Any? = Uninterruptibles.getUninterruptibly(future)
}
