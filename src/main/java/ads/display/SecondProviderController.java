/*
 * Singleton controller whose two providers are built lazily from SwitchSupplier instances on first
 * access and reused afterwards; only the supplier arguments and provider types set it apart from
 * FirstProviderController.
 */
package ads.display;

import ads.BaseAdDisplay;
import ads.BaseBannerAd;
import ads.FallbackUserIdPlacement;
import ads.ReservedKeyPlacement;

import app.config.SwitchSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SecondProviderController extends AdDisplayController {

    public static final SecondProviderController INSTANCE = new SecondProviderController();
    public static final Lazy controllerLazy = LazyKt.lazy(new SwitchSupplier(19));
    public static final Lazy providerLazy = LazyKt.lazy(new SwitchSupplier(20));

    @Override
    public final BaseAdDisplay getInterstitialProvider() {
        // A supplier yielding another type fails here with ClassCastException.
        return (ReservedKeyPlacement) controllerLazy.getValue();
    }

    @Override
    public final BaseBannerAd getBannerProvider() {
        return (FallbackUserIdPlacement) providerLazy.getValue();
    }

    public static final SecondProviderController instance = INSTANCE;
}
