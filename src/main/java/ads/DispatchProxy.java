/*
 * Implements AdCallback by logging each ad event through DebugLog and forwarding it to stored
 * collaborators, with the variant choosing the pair and the order. Variant 0 pairs a BaseBannerAd
 * with an AdCallback and forwards before logging. Variant 1 pairs a BaseAdDisplay with an
 * AdCallback, logs first, and also stops and hides that display's pending loading overlay. Variant
 * 2 pairs an AdCallbackRouter with a ViewModelHolder and forwards only loaded, failed and prepared
 * events. Any other value pairs a UserIdProviderC with an AdCallback. The casts in each case work
 * only if the constructor and variant stored objects of the matching types.
 */
package ads;

import android.content.Context;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import callback.AdCallback;
import app.ads.BaseAdManager;
import app.ads.callbacks.AdCallbackRouter;
import app.guest.ViewModelHolder;
import app.utils.DebugLog;
import ads2.AppHelper;
import app.billing.holder.UserIdProviderC;
import loading.LottieOverlayLayout;

public final class DispatchProxy extends AdCallback{
    // Selects which pair of collaborators the callbacks are forwarded to.
    public final int variant;
    /**
     * Typed as Object because the two constructors store different classes here; each switch case
     * casts the field back to the type its variant expects.
     */
    public final Object primary;
    public final Object secondary;

    /**
     * The adManager stored in primary must really be a BaseBannerAd for variant 0, a BaseAdDisplay
     * for 1, or a UserIdProviderC for other values, or the casts throw ClassCastException. Case 2
     * expects secondary to be a ViewModelHolder, so variant 2 belongs to the other constructor.
     */
    public DispatchProxy(BaseAdManager adManager, AdCallback adCallback, int variant) {
        super();
        this.variant = variant;
        this.primary = adManager;
        this.secondary = adCallback;
    }

    /**
     * Fixes the variant at 2 and stores the holder in secondary and the router in primary, which
     * is the arrangement the case 2 casts read.
     */
    public DispatchProxy(ViewModelHolder viewModelHolder, AdCallbackRouter adCallbackRouter) {
        super();
        this.variant = 2;
        this.secondary = viewModelHolder;
        this.primary = adCallbackRouter;
    }

    @Override
    public final void onLoaded() {
        // Variants 0 and default notify the callback first and log after. Variants 1 and 2 log
        // first and notify after.
        switch (this.variant) {
            case 0:
                AdCallback adCallback = (AdCallback) this.secondary;
                adCallback.onLoaded();
                BaseBannerAd baseBannerAd = (BaseBannerAd) this.primary;
                DebugLog.logEvent(baseBannerAd.getLogTag(), AppHelper.decodeText("", ""));
                return;
            case 1:
                BaseAdDisplay baseAdDisplay = (BaseAdDisplay) this.primary;
                DebugLog.logEvent(baseAdDisplay.getLogTag(), AppHelper.decodeText("", ""));
                AdCallback adCallback2 = (AdCallback) this.secondary;
                adCallback2.onLoaded();
                return;
            case 2:
                ViewModelHolder viewModelHolder = (ViewModelHolder) this.secondary;
                // The log tag comes from the holder through the static ViewModelHolder.tagOf
                // rather than from a getLogTag method.
                DebugLog.logEvent(ViewModelHolder.tagOf(viewModelHolder), AppHelper.decodeText("", ""));
                AdCallbackRouter adCallbackRouter = (AdCallbackRouter) this.primary;
                adCallbackRouter.onLoaded();
                return;
            default:
                AdCallback adCallback3 = (AdCallback) this.secondary;
                adCallback3.onLoaded();
                UserIdProviderC userIdProviderC = (UserIdProviderC) this.primary;
                DebugLog.logEvent(userIdProviderC.getLogTag(), AppHelper.decodeText("", ""));
                return;
        }
    }

    @Override
    public final void onShown() {
        switch (this.variant) {
            case 0:
                AdCallback adCallback = (AdCallback) this.secondary;
                adCallback.onShown();
                BaseBannerAd baseBannerAd = (BaseBannerAd) this.primary;
                DebugLog.logEvent(baseBannerAd.getLogTag(), AppHelper.decodeText("", ""));
                return;
            case 1:
                BaseAdDisplay baseAdDisplay = (BaseAdDisplay) this.primary;
                DebugLog.logEvent(baseAdDisplay.getLogTag(), AppHelper.decodeText("", ""));
                AdCallback adCallback2 = (AdCallback) this.secondary;
                adCallback2.onShown();
                return;
            case 2:
                ViewModelHolder viewModelHolder = (ViewModelHolder) this.secondary;
                DebugLog.logEvent(ViewModelHolder.tagOf(viewModelHolder), AppHelper.decodeText("", ""));
                AdCallbackRouter adCallbackRouter = (AdCallbackRouter) this.primary;
                // The getClass call only throws NullPointerException if the router is null. The
                // router receives no shown event, so for variant 2 this event reaches only the
                // log.
                adCallbackRouter.getClass();
                return;
            default:
                AdCallback adCallback3 = (AdCallback) this.secondary;
                adCallback3.onShown();
                UserIdProviderC userIdProviderC = (UserIdProviderC) this.primary;
                DebugLog.logEvent(userIdProviderC.getLogTag(), AppHelper.decodeText("", ""));
                return;
        }
    }

    @Override
    public final void onClicked() {
        switch (this.variant) {
            case 0:
                AdCallback adCallback = (AdCallback) this.secondary;
                adCallback.onClicked();
                BaseBannerAd baseBannerAd = (BaseBannerAd) this.primary;
                DebugLog.logEvent(baseBannerAd.getLogTag(), AppHelper.decodeText("", ""));
                return;
            case 1:
                BaseAdDisplay baseAdDisplay = (BaseAdDisplay) this.primary;
                DebugLog.logEvent(baseAdDisplay.getLogTag(), AppHelper.decodeText("", ""));
                AdCallback adCallback2 = (AdCallback) this.secondary;
                adCallback2.onClicked();
                return;
            case 2:
                ViewModelHolder viewModelHolder = (ViewModelHolder) this.secondary;
                DebugLog.logEvent(ViewModelHolder.tagOf(viewModelHolder), AppHelper.decodeText("", ""));
                AdCallbackRouter adCallbackRouter = (AdCallbackRouter) this.primary;
                // As in onShown, a click reaches only the log in variant 2. The router is touched
                // only for a null check.
                adCallbackRouter.getClass();
                return;
            default:
                AdCallback adCallback3 = (AdCallback) this.secondary;
                adCallback3.onClicked();
                UserIdProviderC userIdProviderC = (UserIdProviderC) this.primary;
                DebugLog.logEvent(userIdProviderC.getLogTag(), AppHelper.decodeText("", ""));
                return;
        }
    }

    @Override
    public final void onFailed(String str) {
        switch (this.variant) {
            case 0:
                AdCallback adCallback = (AdCallback) this.secondary;
                adCallback.onLoadFailed(str);
                BaseBannerAd baseBannerAd = (BaseBannerAd) this.primary;
                DebugLog.logEvent(baseBannerAd.getLogTag(), AppHelper.decodeText("", ""));
                DebugLog.logError(baseBannerAd.getLogTag(), str);
                // The banner's reset runs last, after the callback and both log entries.
                baseBannerAd.reset();
                return;
            case 1:
                BaseAdDisplay baseAdDisplay = (BaseAdDisplay) this.primary;
                DebugLog.logEvent(baseAdDisplay.getLogTag(), AppHelper.decodeText("", ""));
                DebugLog.logMessage(str);
                // Overlay cleanup happens only when the display reports ready, and it needs a
                // pending overlay. For example, AltSheet and DefaultSheet always return true, so
                // their overlays are handled here.
                if (baseAdDisplay.isReady()) {
                    LottieOverlayLayout lottieOverlayLayout = (LottieOverlayLayout) baseAdDisplay.pendingAd;
                    if (lottieOverlayLayout != null) {
                        boolean specialized = baseAdDisplay.isSpecialized();
                        LottieAnimationView animationView = lottieOverlayLayout.getLottieLV();
                        if (animationView != null) {
                            animationView.cancelAnimation();
                        }
                        // The animation view is fetched again and null-checked separately, so a
                        // missing view skips the cleanup without throwing.
                        View overlayView = lottieOverlayLayout.getLottieLV();
                        if (overlayView != null) {
                            // A specialized display keeps the overlay's space with INVISIBLE. Any
                            // other display collapses it with GONE.
                            overlayView.setVisibility(specialized ? View.INVISIBLE : View.GONE);
                        }
                    }
                }
                AdCallback adCallback2 = (AdCallback) this.secondary;
                // The callback hears of the failure only after the overlay has been stopped and
                // hidden.
                adCallback2.onLoadFailed(str);
                return;
            case 2:
                ViewModelHolder viewModelHolder = (ViewModelHolder) this.secondary;
                DebugLog.logEvent(ViewModelHolder.tagOf(viewModelHolder), AppHelper.decodeText("", ""));
                // String.valueOf writes a null message to the log as the text "null". The router
                // still receives the original, possibly null, value.
                DebugLog.logMessage(String.valueOf(str));
                // This call only forces a NullPointerException on a null holder before the router
                // is notified.
                viewModelHolder.getClass();
                AdCallbackRouter adCallbackRouter = (AdCallbackRouter) this.primary;
                adCallbackRouter.onLoadFailed(str);
                return;
            default:
                AdCallback adCallback3 = (AdCallback) this.secondary;
                adCallback3.onLoadFailed(str);
                UserIdProviderC userIdProviderC = (UserIdProviderC) this.primary;
                DebugLog.logEvent(userIdProviderC.getLogTag(), AppHelper.decodeText("", ""));
                // Logs the message as an error under the provider's own tag, after the callback
                // has been told.
                DebugLog.logError(userIdProviderC.getLogTag(), str);
                return;
        }
    }

    @Override
    public final void onPrepared(Context context) {
        switch (this.variant) {
            case 0:
                AdCallback adCallback = (AdCallback) this.secondary;
                adCallback.onPrepared(context);
                BaseBannerAd baseBannerAd = (BaseBannerAd) this.primary;
                // Here reset runs right after the callback and before the log, which differs from
                // onFailed, where reset comes last.
                baseBannerAd.reset();
                DebugLog.logEvent(baseBannerAd.getLogTag(), AppHelper.decodeText("", ""));
                return;
            case 1:
                BaseAdDisplay baseAdDisplay = (BaseAdDisplay) this.primary;
                DebugLog.logEvent(baseAdDisplay.getLogTag(), AppHelper.decodeText("", ""));
                // Unlike onFailed, this path does not check isReady. Any pending overlay is
                // stopped and hidden before the callback learns that the ad is prepared.
                LottieOverlayLayout lottieOverlayLayout = (LottieOverlayLayout) baseAdDisplay.pendingAd;
                if (lottieOverlayLayout != null) {
                    lottieOverlayLayout.stopAndHide();
                }
                AdCallback adCallback2 = (AdCallback) this.secondary;
                adCallback2.onPrepared(context);
                return;
            case 2:
                ViewModelHolder viewModelHolder = (ViewModelHolder) this.secondary;
                DebugLog.logEvent(ViewModelHolder.tagOf(viewModelHolder), AppHelper.decodeText("", ""));
                viewModelHolder.getClass();
                AdCallbackRouter adCallbackRouter = (AdCallbackRouter) this.primary;
                adCallbackRouter.onPrepared(context);
                return;
            default:
                AdCallback adCallback3 = (AdCallback) this.secondary;
                adCallback3.onPrepared(context);
                UserIdProviderC userIdProviderC = (UserIdProviderC) this.primary;
                DebugLog.logEvent(userIdProviderC.getLogTag(), AppHelper.decodeText("", ""));
                return;
        }
    }

    @Override
    public final void onClosed(boolean z) {
        switch (this.variant) {
            case 0:
                AdCallback adCallback = (AdCallback) this.secondary;
                // The closed flag passes through unchanged. Variant 2 drops this event.
                adCallback.onClosed(z);
                BaseBannerAd baseBannerAd = (BaseBannerAd) this.primary;
                DebugLog.logEvent(baseBannerAd.getLogTag(), AppHelper.decodeText("", ""));
                return;
            case 1:
                BaseAdDisplay baseAdDisplay = (BaseAdDisplay) this.primary;
                DebugLog.logEvent(baseAdDisplay.getLogTag(), AppHelper.decodeText("", ""));
                AdCallback adCallback2 = (AdCallback) this.secondary;
                adCallback2.onClosed(z);
                return;
            case 2:
                ViewModelHolder viewModelHolder = (ViewModelHolder) this.secondary;
                DebugLog.logEvent(ViewModelHolder.tagOf(viewModelHolder), AppHelper.decodeText("", ""));
                AdCallbackRouter adCallbackRouter = (AdCallbackRouter) this.primary;
                adCallbackRouter.getClass();
                return;
            default:
                AdCallback adCallback3 = (AdCallback) this.secondary;
                adCallback3.onClosed(z);
                UserIdProviderC userIdProviderC = (UserIdProviderC) this.primary;
                DebugLog.logEvent(userIdProviderC.getLogTag(), AppHelper.decodeText("", ""));
                return;
        }
    }

    @Override
    public final void onOpened(Context context) {
        switch (this.variant) {
            case 0:
                AdCallback adCallback = (AdCallback) this.secondary;
                // The context passes through unchanged. Variant 2 drops this event.
                adCallback.onOpened(context);
                BaseBannerAd baseBannerAd = (BaseBannerAd) this.primary;
                DebugLog.logEvent(baseBannerAd.getLogTag(), AppHelper.decodeText("", ""));
                return;
            case 1:
                BaseAdDisplay baseAdDisplay = (BaseAdDisplay) this.primary;
                DebugLog.logEvent(baseAdDisplay.getLogTag(), AppHelper.decodeText("", ""));
                AdCallback adCallback2 = (AdCallback) this.secondary;
                adCallback2.onOpened(context);
                return;
            case 2:
                ViewModelHolder viewModelHolder = (ViewModelHolder) this.secondary;
                DebugLog.logEvent(ViewModelHolder.tagOf(viewModelHolder), AppHelper.decodeText("", ""));
                AdCallbackRouter adCallbackRouter = (AdCallbackRouter) this.primary;
                adCallbackRouter.getClass();
                return;
            default:
                AdCallback adCallback3 = (AdCallback) this.secondary;
                adCallback3.onOpened(context);
                UserIdProviderC userIdProviderC = (UserIdProviderC) this.primary;
                DebugLog.logEvent(userIdProviderC.getLogTag(), AppHelper.decodeText("", ""));
                return;
        }
    }
}
