package ads.display;

import ads.BaseAdDisplay;
import ads.BaseBannerAd;
import ads.DefaultUserIdPlacement;
import ads.LocalUserIdPlacement;

import app.config.SwitchSupplier;

import Za.j_2;
import app.core2.f_2;

public final class FirstProviderController extends AdDisplayController {

    public static final FirstProviderController INSTANCE = new FirstProviderController();
    public static final j_2 controllerLazy = f_2.p(new SwitchSupplier(17));
    public static final j_2 providerLazy = f_2.p(new SwitchSupplier(18));

    @Override
    public final BaseAdDisplay getInterstitialProvider() {
        return (DefaultUserIdPlacement) controllerLazy.getValue();
    }

    @Override
    public final BaseBannerAd getBannerProvider() {
        return (LocalUserIdPlacement) providerLazy.getValue();
    }
}
