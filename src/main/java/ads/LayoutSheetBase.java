package ads;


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
        return AppHelper.isBillingEnabled()
                ? new StyledLottieOverlay(activity, 0)
                : new StyledLottieOverlay(activity, 3);
    }


    @Override
    public final int getSmallLayoutId() {
        return 2131558489;
    }

    @Override
    public int getLargeLayoutId() {
        return 2131558483;
    }
}
