package adconfig

import app.billing.BillingRepositoryHolder

/** Ad switches; a premium user is ad free. */
class AdConfig {
    class Settings {
        val adFree: Boolean
            get() = BillingRepositoryHolder.repository.isVip()
    }

    @JvmField val settings = Settings()

    companion object {
        private val instance = AdConfig()

        @JvmStatic fun getInstance(): AdConfig = instance
    }
}
