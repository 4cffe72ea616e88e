/*
 * A Runnable that moves a finished Future's outcome into a coroutine continuation. A cancelled
 * future cancels the continuation. Otherwise the read result resumes the continuation
 * successfully, and an ExecutionException resumes it with its cause. Id 0 reads the value through
 * FutureAwait.awaitResult and any other id through FutureWaiter.waitForResult; the branches are
 * otherwise the same.
 */
package app.update

import app.futures.FutureWaiter
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

class FutureResumer(
   @JvmField val future: Future<*>,
   @JvmField val continuation: CancellableContinuation<Any?>,
   @JvmField val id: Int
) : Runnable {

   override fun run() {
      when (id) {
         0 -> {
            if (future.isCancelled) {
               continuation.cancel(null)
            } else {
               try {
                  continuation.resumeWith(Result.success(FutureAwait.awaitResult(future)))
               } catch (e: ExecutionException) {
                  // The cause is unwrapped so the coroutine sees the original exception instead of
                  // the wrapper, and any other exception type leaves run uncaught.
                  val cause = e.cause!!
                  continuation.resumeWith(Result.failure(cause))
               }
            }
         }
         else -> {
            if (future.isCancelled) {
               continuation.cancel(null)
            } else {
               try {
                  continuation.resumeWith(Result.success(FutureWaiter.waitForResult(future)))
               } catch (e: ExecutionException) {
                  val cause = e.cause!!
                  continuation.resumeWith(Result.failure(cause))
               }
            }
         }
      }
   }
}
