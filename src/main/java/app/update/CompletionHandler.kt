/*
 * One callback class whose behaviour is chosen by id. Id 0 cancels a Future without interrupting
 * it, and id 1 marks a TimeoutTask as timed out. Id 2 passes possibly null update info to a
 * StateListener. Any other id sends a non-null error to a Subscription's channel and closes its
 * connection if it was created. Each branch casts both receiver and value without checking, so the
 * receiver passed in must match the id.
 */
package app.update

import app.io.timeout.TimeoutTask
import app.httputil.TimeoutUtil
import app.subscription.ClosedMarker
import app.subscription.Subscription
import app.subscription.SubscriptionConnection
import app.update2.SessionState
import app.update2.StateListener
import app.user.CurrentUser
import java.io.IOException
import java.util.concurrent.Future
import kotlin.jvm.internal.Lambda

class CompletionHandler(
   @JvmField val receiver: Any?,
   @JvmField val id: Int
) : Lambda<Unit>(1), (Any?) -> Unit {

   override fun invoke(value: Any?) {
      when (id) {
         0 -> {
            val error = value as Throwable?
            (receiver as Future<*>).cancel(false)
         }
         1 -> {
            // This is a non-null cast, so a null value throws here.
            val exception = value as IOException
            val bytes = TimeoutUtil.BYTES
            (receiver as TimeoutTask).timedOut = true
         }
         2 -> {
            val info = value as CurrentUser?
            val sessionState = SessionState.instance
            val log: String
            if (info == null) {
               // A null info still reaches the listener below, which receives null.
               log = "updateInfo is null"
            } else {
               // For example, updateAvailability 2 gives "AVAILABLE", and any value outside 0 to 3
               // gives "UNKNOWN".
               val status = when (info.updateAvailability) {
                  0 -> "UNKNOWN"
                  1 -> "NOT_AVAILABLE"
                  2 -> "AVAILABLE"
                  3 -> "TRIGGERED_IN_PROGRESS"
                  else -> "UNKNOWN"
               }
               // Codes 7 to 9 and any other unlisted code give "UNKNOWN".
               val installStatus = when (info.installStatus) {
                  0 -> "UNKNOWN"
                  1 -> "PENDING"
                  2 -> "DOWNLOADING"
                  3 -> "INSTALLING"
                  4 -> "INSTALLED"
                  5 -> "FAILED"
                  6 -> "CANCELED"
                  10 -> "REQUIRES_UI_INTENT"
                  11 -> "DOWNLOADED"
                  else -> "UNKNOWN"
               }
               log = "availableStatus = $status availableVersionCode = ${info.availableVersionCode}\n                    updatePriority = ${info.updatePriority}\n                    isImmediateAllowed = ${info.isUpdateTypeAllowed(1)} isFlexibleAllowed = ${info.isUpdateTypeAllowed(0)}\n                    Status = $installStatus\n                    Download = ${info.bytesDownloaded}/${info.totalBytesToDownload}"
            }

            (receiver as StateListener).onUpdateInfo(info)
         }
         else -> {
            val error = value as Throwable?
            val subscription = receiver as Subscription
            if (error != null) {
               // A null error sends nothing to the channel, but the connection is still closed
               // below.
               subscription.channel.offer(ClosedMarker(error))
            }

            // Checking isInitialized first avoids creating the lazy connection only to close it.
            if (subscription.lazyValue.isInitialized()) {
               val connection = subscription.lazyValue.value as SubscriptionConnection
               connection.close()
            }
         }
      }
   }
}
