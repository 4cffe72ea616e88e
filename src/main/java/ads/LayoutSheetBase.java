package ads;


import androidx.fragment.app.FragmentActivity;
import ads2.RuntimeConfig;
import loading.LottieOverlayLayout;
import loading.StyledLottieOverlay;

public abstract class LayoutSheetBase extends BaseAdDisplay {
    public LayoutSheetBase(int adType) {
        super(adType);
    }

    @Override
    public final LottieOverlayLayout createAdView(FragmentActivity activity) {
        return RuntimeConfig.isBillingEnabled()
                ? new StyledLottieOverlay(activity, 0)
                : new StyledLottieOverlay(activity, 3);
    }


    @Override
    public final int getSheetLayoutId() {
        return 2131558489;
    }

    @Override
    public int getAdLayoutId() {
        return 2131558483;
    }
}
