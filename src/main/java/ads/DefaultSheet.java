/*
 * Provides the default native-ad sheet as a lazily created, process-wide object with ad type 0. It
 * has its own small and large layouts, builds a StyledLottieOverlay with style 0 as the ad view,
 * and reports ready on every call. Destroying it clears the shared instance, so the next
 * getInstance2 call builds a new one.
 */
package ads;

import melbenex.photosrecovery.allrecovery.R;
import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import ads2.AppHelper;
import androidx.fragment.app.FragmentActivity;
import loading.LottieOverlayLayout;
import loading.StyledLottieOverlay;

public final class DefaultSheet extends BaseAdDisplay {
    public static volatile DefaultSheet instance;


    public DefaultSheet(int adType) {
        super(adType);
    }

    /**
     * Uses double-checked locking. Because the field is volatile, a thread that sees a non-null
     * instance also sees it fully constructed. The lock keeps two threads from each creating an
     * object.
     */
    public static DefaultSheet getInstance2() {
        if (instance == null) {
            synchronized (DefaultSheet.class) {
                if (instance == null) instance = new DefaultSheet(0);
            }
        }
        return instance;
    }


 @Override
    public final void styleAdViews(Activity activity, ViewGroup adView, boolean isLeft) {
        try {
            TextView ctaView = adView.findViewById(R.id.ad_call_to_action);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void destroy(Context context) {
        super.destroy(context);
        // The field is cleared only after super.destroy has run, so a later getInstance2 returns a
        // new object rather than the destroyed one.
        instance = null;
    }

    @Override
    public final int getSmallLayoutId() {
        return R.layout.native_sheet_default;
    }

    @Override
    public final String getLogTag() {
        return AppHelper.decodeText("", "");
    }


    @Override
    public final int getLargeLayoutId() {
        return R.layout.native_ad_default;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final LottieOverlayLayout createAdView(FragmentActivity activity) {
        return new StyledLottieOverlay(activity, 0);
    }
}
