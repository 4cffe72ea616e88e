package appstate

import app.billing.BillingRepositoryHolder

/** Premium state as the billing repository holds it; fromBackground marks a return from the background. */
class AppState {
    /** Asks the billing repository to query the purchases again (in the background). */
    fun refresh() = BillingRepositoryHolder.repository.refreshPurchases()

    fun isPremium(): Boolean = BillingRepositoryHolder.repository.isVip()

    companion object {
        @JvmField var fromBackground = false
    }
}
