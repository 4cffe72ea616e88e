/*
 * Routes each banner and native ad request to one of two providers that subclasses supply, and
 * hides or tears down ads for premium users. Every show method first checks the billing
 * repository's premium flag; when it is set, the method destroys the active provider's ad and
 * hides the containers. Otherwise isCustomEnabled decides between the BaseAdDisplay provider
 * (true) and the BaseBannerAd provider (false). The same test also picks which provider destroy
 * and forwardCallback act on, so changing it moves all of them together.
 */
package ads.display;

import melbenex.photosrecovery.allrecovery.R;
import android.app.Activity;
import android.view.ViewGroup;

import callback.AdCallback;

import ads.BaseAdDisplay;
import ads.BaseBannerAd;
import ads.model.BaseStorageActivity;

import ads2.AdsSettings;
import ads2.AppHelper;

import app.billing.BillingRepositoryHolder;

import androidx.appcompat.app.AppCompatActivity;

public abstract class AdDisplayController {

    /**
     * Subclasses return the provider used when isCustomEnabled is false; it may be fetched several
     * times per call, so it should return the same object each time.
     */
    public abstract BaseBannerAd getBannerProvider();

    /**
     * Subclasses return the provider used when isCustomEnabled is true.
     */
    public abstract BaseAdDisplay getInterstitialProvider();

    /**
     * Destroys only the provider that isCustomEnabled selects at this moment. For the banner
     * provider it also clears the callback field, so the provider stops holding the listener.
     */
    public final void destroy(Activity activity) {
        if (isCustomEnabled()) {
            getInterstitialProvider().destroyAd(activity);
            return;
        }
        BaseBannerAd bannerProvider = getBannerProvider();
        bannerProvider.destroyAd(activity);
        bannerProvider.callback = null;
    }

    /**
     * True when billing is enabled or the ads settings singleton's enabled flag is set. Subclasses
     * may override it, and every routing choice in this class goes through it.
     */
    public boolean isCustomEnabled() {
        return AppHelper.isBillingEnabled() || AdsSettings.getInstance().enabled;
    }

    /**
     * The int argument reaches only the BaseAdDisplay provider; the banner path ignores it.
     */
    public final void showBanner(AppCompatActivity context, ViewGroup viewGroup, int i) {
        if (BillingRepositoryHolder.repository.isPremium()) {
            destroy(context);
            // 8 is View.GONE, so premium users are left with no empty space; the 0 below is
            // View.VISIBLE.
            viewGroup.setVisibility(8);
            return;
        }
        viewGroup.setVisibility(0);
        if (!isCustomEnabled()) {
            getBannerProvider().showAdInGroup(context, viewGroup);
        } else {
            getInterstitialProvider().showAd(context, viewGroup, i);
        }
    }

    public final void showBannerDefault(BaseStorageActivity activityContext, ViewGroup containerView) {
        // Passes the app theme resource id as the int argument of showBanner.
        showBanner(activityContext, containerView, AppHelper.getThemeResId());
    }

    /**
     * Uses two containers: containerView for the BaseAdDisplay provider and containerTray for the
     * banner provider. Only the one in use can stay visible; the other is set to GONE.
     */
    public final void showBannerWithFallback(
            BaseStorageActivity activityContext,
            ViewGroup containerView,
            ViewGroup containerTray,
            int layoutId) {
        if (BillingRepositoryHolder.repository.isPremium()) {
            destroy(activityContext);
            containerTray.setVisibility(8);
            containerView.setVisibility(8);
            return;
        }
        if (isCustomEnabled()) {
            containerTray.setVisibility(8);
            containerView.setVisibility(0);
            getInterstitialProvider().showAdInto(activityContext, containerView,
                    layoutId, R.color.ad_container_bg);
        } else {
            containerView.setVisibility(8);
            // The tray is made visible up front only when the banner provider already holds a
            // cached ad; otherwise its visibility is left as it was.
            if (getBannerProvider().hasCachedAd()) {
                containerTray.setVisibility(0);
            }
            getBannerProvider().showAdInGroup(activityContext, containerTray);
        }
    }

    public final void showNativeAd(BaseStorageActivity activityContext, ViewGroup containerView) {
        if (BillingRepositoryHolder.repository.isPremium()) {
            destroy(activityContext);
            containerView.setVisibility(8);
            return;
        }
        containerView.setVisibility(0);
        if (isCustomEnabled()) {
            getInterstitialProvider().showAdInto(activityContext, containerView,
                    R.color.banner_bg, R.color.billing_bar_on);
            return;
        }
        BaseBannerAd bannerProvider = getBannerProvider();
        bannerProvider.showAdInGroup(activityContext, containerView);
    }

    public final void forwardCallback(AdCallback adCallback) {
        if (isCustomEnabled()) {
            getInterstitialProvider().setCallback(adCallback);
        } else {
            getBannerProvider().setCallback(adCallback);
        }
    }

    /**
     * Passes the theme resource id as both layout arguments of showSized.
     */
    public final void showInActivity(Activity activity, ViewGroup viewGroup) {
        int themeResId = AppHelper.getThemeResId();
        showSized(activity, viewGroup, themeResId, themeResId);
    }

    /**
     * Both layout ids reach only the BaseAdDisplay provider. The banner path calls
     * showAdWithFocusFix here instead of showAdInGroup.
     */
    public final void showSized(Activity activity, ViewGroup viewGroup, int layoutId, int adLayoutId) {
        if (BillingRepositoryHolder.repository.isPremium()) {
            destroy(activity);
            viewGroup.setVisibility(8);
            return;
        }
        viewGroup.setVisibility(0);
        if (!isCustomEnabled()) {
            BaseBannerAd bannerProvider = getBannerProvider();
            bannerProvider.showAdWithFocusFix(activity, viewGroup);
        } else {
            getInterstitialProvider().showAdOnActivity(activity, viewGroup, layoutId, adLayoutId);
        }
    }

    /**
     * Works like showBannerWithFallback but uses showAdOnActivity and showAdWithFocusFix. It makes
     * containerView visible only when the BaseAdDisplay provider already reports a loaded ad.
     */
    public final void showDualBanner(
            BaseStorageActivity activityContext,
            ViewGroup containerView,
            ViewGroup containerTray,
            int layoutId) {
        if (BillingRepositoryHolder.repository.isPremium()) {
            destroy(activityContext);
            containerTray.setVisibility(8);
            containerView.setVisibility(8);
            return;
        }
        if (isCustomEnabled()) {
            BaseAdDisplay interstitialProvider = getInterstitialProvider();
            if (interstitialProvider.isLoaded()) {
                containerView.setVisibility(0);
            }
            containerTray.setVisibility(8);
            interstitialProvider.showAdOnActivity(activityContext, containerView,
                    layoutId, R.color.ad_container_bg);
        } else {
            if (getBannerProvider().hasCachedAd()) {
                containerTray.setVisibility(0);
            }
            containerView.setVisibility(8);
            getBannerProvider().showAdWithFocusFix(activityContext, containerTray);
        }
    }

    /**
     * Same effect as forwardCallback.
     */
    public final void setAdCallback(AdCallback adCallback) {
        forwardCallback(adCallback);
    }

    /**
     * Same effect as showBanner with identical arguments.
     */
    public final void showBannerAd(AppCompatActivity context, ViewGroup viewGroup, int i) {
        showBanner(context, viewGroup, i);
    }
}
