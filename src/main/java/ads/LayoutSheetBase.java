/*
 * Serves as the base for native-ad sheets that share one small layout and, unless a subclass
 * overrides it, one large layout. The ad view and the small layout are final, so subclasses can
 * vary only the large layout and the other BaseAdDisplay hooks.
 */
package ads;


import melbenex.photosrecovery.allrecovery.R;
import androidx.fragment.app.FragmentActivity;
import ads2.AppHelper;
import loading.LottieOverlayLayout;
import loading.StyledLottieOverlay;

public abstract class LayoutSheetBase extends BaseAdDisplay {
    public LayoutSheetBase(int adType) {
        super(adType);
    }

    @Override
    public final LottieOverlayLayout createAdView(FragmentActivity activity) {
        // Uses style 0 when billing is enabled and style 3 otherwise. The flag is read on each
        // call, so a change in billing state affects the next view created.
        return AppHelper.isBillingEnabled()
                ? new StyledLottieOverlay(activity, 0)
                : new StyledLottieOverlay(activity, 3);
    }


    @Override
    public final int getSmallLayoutId() {
        return R.layout.native_sheet_base;
    }

    @Override
    public int getLargeLayoutId() {
        return R.layout.native_ad_media;
    }
}
