package ads.display;

import ads.BaseAdDisplay;
import ads.BaseBannerAd;
import ads.FallbackUserIdPlacement;
import ads.ReservedKeyPlacement;

import app.config.SwitchSupplier;

import Za.j_2;
import app.core2.f_2;

public final class SecondProviderController extends AdDisplayController {

    public static final SecondProviderController INSTANCE = new SecondProviderController();
    public static final j_2 controllerLazy = f_2.p(new SwitchSupplier(19));
    public static final j_2 providerLazy = f_2.p(new SwitchSupplier(20));

    @Override
    public final BaseAdDisplay getInterstitialProvider() {
        return (FallbackUserIdPlacement) controllerLazy.getValue();
    }

    @Override
    public final BaseBannerAd getBannerProvider() {
        return (ReservedKeyPlacement) providerLazy.getValue();
    }
}
