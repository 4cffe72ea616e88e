/*
 * Supplies two ad providers to an AdDisplayController, each built once on first request by
 * ProviderFactory with selector 0 or 1, and returns them as the interstitial and banner providers.
 */
package ads.display

import ads.BaseAdDisplay
import ads.BaseBannerAd
import ads.PreviewAdaptiveBannerAd
import ads.PreviewNativeBannerAd

class PairedState(
    @JvmField val primaryKey: String,
    @JvmField val secondaryKey: String
) : AdDisplayController() {

    override fun getInterstitialProvider(): BaseAdDisplay {
        return lazyPrimary
    }

    override fun getBannerProvider(): BaseBannerAd {
        return lazySecondary
    }

    /**
     * Created on first access only; the cast throws ClassCastException if the factory returns
     * another type.
     */
    private val lazyPrimary: PreviewNativeBannerAd by lazy {
        ProviderFactory(this, 0).invoke() as PreviewNativeBannerAd
    }

    private val lazySecondary: PreviewAdaptiveBannerAd by lazy {
        ProviderFactory(this, 1).invoke() as PreviewAdaptiveBannerAd
    }
}
