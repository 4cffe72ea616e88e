package app.suppliers

import app.billing.holder.LoadingAdUserIdProvider
import app.billing.holder.UserIdProviderA
import app.config.RemoteConfig

/** Picks the ad the open-ad loading page uses: the native loading ad, or the app-open ad. */
class ValueSupplier(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return if (RemoteConfig.getInstance().dOpenSplashAd == "2") {
            LoadingAdUserIdProvider.instance
        } else {
            UserIdProviderA.getInstance()
        }
    }
}
