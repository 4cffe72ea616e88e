/*
 * Singleton controller whose two providers are built lazily from SwitchSupplier instances on first
 * access and reused on every later call.
 */
package ads.display;

import ads.BaseAdDisplay;
import ads.BaseBannerAd;
import ads.DefaultUserIdPlacement;
import ads.LocalUserIdPlacement;

import app.config.SwitchSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FirstProviderController extends AdDisplayController {

    public static final FirstProviderController INSTANCE = new FirstProviderController();
    public static final Lazy controllerLazy = LazyKt.lazy(new SwitchSupplier(17));
    public static final Lazy providerLazy = LazyKt.lazy(new SwitchSupplier(18));

    @Override
    public final BaseAdDisplay getInterstitialProvider() {
        // The cast fixes the lazy value's type; a supplier yielding another type fails here with
        // ClassCastException.
        return (LocalUserIdPlacement) controllerLazy.getValue();
    }

    @Override
    public final BaseBannerAd getBannerProvider() {
        return (DefaultUserIdPlacement) providerLazy.getValue();
    }

    public static final FirstProviderController instance = INSTANCE;
}
