/*
 * Asks the server for the state of one Play Billing subscription purchase and stores the outcome
 * in SubscriptionState. fetch builds the request from the purchase's first product id, package
 * name and token, calls subscriptionInfo on the IO dispatcher, and reads data.status and
 * data.is_trial_period from a successful reply. Errors are logged, not rethrown.
 */
package app.billing3

import android.content.Context
import app.billing3.SubscriptionStatus.FREE
import app.billing3.SubscriptionStatus.PAID
import app.billing3.SubscriptionStatus.TRIAL
import app.http.ApiResponse
import app.http.subscriptionInfo
import app.http.SuccessResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SubscriptionStateFetcher(
    private val context: Context,
    private val purchase: Purchase
) {
    suspend fun fetch() {
        try {
            // Request body is null when the purchase carries no product id
            val subscriptionJson = purchase.products.firstOrNull()?.let {
                JSONObject().apply {
                    put("packageName", purchase.packageName)
                    put("subscriptionId", it)
                    put("token", purchase.purchaseToken)
                }
            }

            // The network call runs off the caller's thread, and subscriptionJson may be null
            // here.
            val result: ApiResponse = withContext(Dispatchers.IO) { subscriptionInfo(subscriptionJson, context) }

            if (result is SuccessResult) {
                val dataObject = JSONObject(result.data).optJSONObject("data")
                // A missing data object and a missing status both give -1, which reaches the error
                // branch.
                val status = dataObject?.optInt("status", -1) ?: -1

                when (status) {
                    0 -> {
                        SubscriptionState?.set(FREE)
                        log("subscription state status: $status")
                    }
                    1 -> {
                        // The non-null assertion holds because status 1 can only come from a
                        // present data object; for example,
                        // {"data":{"status":1,"is_trial_period":1}} gives TRIAL.
                        val isTrial = dataObject!!.optInt("is_trial_period", 0)
                        SubscriptionState?.set(if (isTrial == 1) TRIAL else PAID)
                        log("subscription state isTrial: $isTrial")
                    }
                    else -> {
                        log("subscription state status: error")
                    }
                }
            }
            log("subscription state request: success")
        } catch (e: Exception) {
            e.printStackTrace()
            log("Error during subscription state request: ${e.message}")
        }
    }
}
