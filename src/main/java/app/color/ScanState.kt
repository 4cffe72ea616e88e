package app.color

import app.billing.BillingRepository
import app.billingapi.BillingResponse
import app.billingapi.PurchasesListener
import billingclient.PublishRequest
import java.util.concurrent.CountDownLatch

/**
 * State of one request: a purchase flow (repository, activity, product, offer pair, latch, errors)
 * or a search query (query, paramValue, appVersion, extraParams).
 */
class ScanState : PurchasesListener {
    @JvmField var repository: BillingRepository? = null
    @JvmField var activity: Any? = null
    @JvmField var productKey: Any? = null
    @JvmField var pair: Any? = null
    @JvmField var latch: CountDownLatch? = null
    @JvmField var errors: ArrayList<Any?>? = null
    @JvmField var query: Any? = null
    @JvmField var paramValue: Any? = null
    @JvmField var appVersion: Any? = null
    @JvmField var extraParams: Any? = null

    /** The purchase flow ended: a bought product marks it done, anything else becomes an error. */
    override fun onPurchasesUpdated(result: BillingResponse?, purchases: List<*>?) {
        if (result != null && result.responseCode == BillingResponse.OK && !purchases.isNullOrEmpty()) {
            repository?.purchaseInProgress = true
        } else {
            val message = if (result == null) "startBilling error:billingResult == null"
            else "startBilling error:" + result.responseCode + " # " + PublishRequest.responseCodeText(result.responseCode)
            try {
                BillingRepository.throwPurchaseError(message)
            } catch (e: Exception) {
                errors?.add(e)
            }
        }
        latch?.countDown()
    }
}
