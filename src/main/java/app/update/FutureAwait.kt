package app.update

import com.google.common.util.concurrent.Uninterruptibles
import java.util.concurrent.Future

/** Reads the value of a finished future, ignoring interrupts. */
object FutureAwait {
    @JvmStatic
    fun awaitResult(future: Future<*>): Any? = Uninterruptibles.getUninterruptibly(future)
}
