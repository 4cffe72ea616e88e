/*
 * Passes a purchase, with its type, product id and callback, unchanged to
 * PurchaseProcessor.handlePurchase from inside a suspend function, so coroutine code can call it
 * directly.
 */
package app.billing

import app.dispatch.PurchaseCallback
import app.billing3.PurchaseProcessor
import com.android.billingclient.api.Purchase
import melbenex.photosrecovery.allrecovery.ui.act.billing.NewBillingPageActivity

suspend fun PurchaseHandlerCoroutine(
    activity: NewBillingPageActivity,
    purchaseType: Int,
    productId: String,
    purchase: Purchase,
    callback: PurchaseCallback
) {
    PurchaseProcessor.handlePurchase(activity, purchaseType, productId, purchase, callback)
}
