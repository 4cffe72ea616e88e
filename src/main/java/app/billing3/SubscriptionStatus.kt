package app.billing3

import android.util.Log
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/** The subscription state the server reports for a purchase. */
enum class SubscriptionStatus { FREE, PAID, TRIAL }

/** The state reported last; FREE until a check says otherwise. */
var SubscriptionState: AtomicReference<SubscriptionStatus>? = AtomicReference(SubscriptionStatus.FREE)

fun log(message: String) {
    Log.d("SubscriptionState", message)
}

/** When the server was last asked about the subscription; asked at most every 5 minutes. */
val lastRequestTime = AtomicLong(0L)
