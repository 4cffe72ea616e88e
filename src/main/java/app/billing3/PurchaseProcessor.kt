package app.billing3

import android.content.Context
import app.dispatch.PurchaseCallback
import com.android.billingclient.api.Purchase

/** Handles a finished purchase: asks the server for the subscription state it gives. */
object PurchaseProcessor {
    @JvmStatic
    suspend fun handlePurchase(context: Context, purchaseType: Int, productId: String, purchase: Purchase, offer: PurchaseCallback) {
        log("handlePurchase type=$purchaseType product=$productId plan=${offer.planId}")
        SubscriptionStateFetcher(context, purchase).fetch()
    }
}
