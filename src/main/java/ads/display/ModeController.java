/*
 * Picks providers by a mode number fixed at construction, so one class serves the four ModeDefault
 * to ModeFourth singletons. Modes 0 to 2 map to specific shared instances, and any other value
 * takes the default branches. Several providers are created once under their class lock and then
 * reused. Mode 2 also replaces the custom-enabled test, which in turn decides which of the two
 * providers the base class uses.
 */
package ads.display;

import ads.BaseAdDisplay;
import ads.BaseBannerAd;
import ads.CurrentUserIdPlacement;
import ads.CurrentUserIdPlacementHolder;
import ads.DefaultBannerAd;
import ads.EnhanceFinishAdProvider;
import ads.HelperHolder;
import ads.PrimaryUserIdProvider;
import ads.SecondHelper;
import ads.SharedInstances;
import ads.ThemedTextPlacement;

import ads2.AppHelper;

import app.analytics.FeatureGate;
import app.core.TextCodec;
import app.ui.AppContextHolder;

public final class ModeController extends AdDisplayController {

    public final int mode;

    public ModeController(int i) {
        this.mode = i;
    }

    @Override
    public final BaseAdDisplay getInterstitialProvider() {
        // Mode 3 and any unknown mode fall to the default branch.
        switch (this.mode) {
            case 0:
                return getCachedInterstitial();
            case 1:
                return getSharedInterstitial();
            case 2:
                return PrimaryUserIdProvider.getInstance();
            default:
                {
                    EnhanceFinishAdProvider enhanceFinishAdProvider;
                    // Creation runs under the class lock, so concurrent first calls build only one
                    // instance and every later call returns it.
                    synchronized (EnhanceFinishAdProvider.class) {
                        if (EnhanceFinishAdProvider.instance == null) {
                            EnhanceFinishAdProvider.instance =
                                    new EnhanceFinishAdProvider(TextCodec.decodeText("", ""));
                        }
                        enhanceFinishAdProvider = EnhanceFinishAdProvider.instance;
                    }
                    return enhanceFinishAdProvider;
                }
        }
    }

    @Override
    public final BaseBannerAd getBannerProvider() {
        // Mode 0 and unknown modes share the same DefaultBannerAd instance.
        switch (this.mode) {
            case 0:
                return DefaultBannerAd.getInstance();
            case 1:
                synchronized (SecondHelper.class) {}
                return SharedInstances.primary;
            case 2:
                return getDefaultProvider();
            default:
                return DefaultBannerAd.getInstance();
        }
    }

    private final BaseBannerAd getDefaultProvider() {
        synchronized (HelperHolder.class) {}
        return SharedInstances.secondary;
    }

    @Override
    public boolean isCustomEnabled() {
        // In mode 2 the BaseAdDisplay provider is chosen only when billing is disabled and the
        // trial gate is on, which inverts the billing part of the base rule. Other modes keep the
        // base test.
        switch (mode) {
            case 2:
                return !AppHelper.isBillingEnabled()
                        && FeatureGate.isTrialEnabled(AppContextHolder.getAppContext());
            default:
                return super.isCustomEnabled();
        }
    }

    private final BaseAdDisplay getCachedInterstitial() {
        ThemedTextPlacement helper;
        synchronized (ThemedTextPlacement.class) {
            if (ThemedTextPlacement.instance == null) {
                // Built only once, on the first call that finds the field null.
                ThemedTextPlacement.instance = new ThemedTextPlacement(TextCodec.decodeText("", ""));
            }
            helper = ThemedTextPlacement.instance;
        }
        return helper;
    }

    /**
     * Only reads the holder's field; unlike the other getters, it never creates an instance.
     */
    private final BaseAdDisplay getSharedInterstitial() {
        CurrentUserIdPlacement instance;
        synchronized (CurrentUserIdPlacement.class) {
            instance = CurrentUserIdPlacementHolder.instance;
        }
        return instance;
    }
}
