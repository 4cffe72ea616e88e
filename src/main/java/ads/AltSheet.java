package ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import ads2.AppHelper;
import androidx.fragment.app.FragmentActivity;
import loading.LottieOverlayLayout;
import loading.StyledLottieOverlay;

public final class AltSheet extends BaseAdDisplay {
    public static AltSheet instance;

    public AltSheet(int adType) {
        super(adType);
    }

    @Override
    public final void styleAdViews(Activity activity, ViewGroup adView, boolean isLeft) {
        try {
            TextView titleView = adView.findViewById(2131361896);
            TextView descriptionView = adView.findViewById(2131361882);
            TextView ctaView = adView.findViewById(2131361869);
            if (isLeft) {
                titleView.setTextColor(activity.getResources().getColor(2131099950));
                ctaView.setBackground(activity.getResources().getDrawable(2131231006));
                ctaView.setTextColor(activity.getResources().getColor(2131100013));
                descriptionView.setTextColor(activity.getResources().getColor(2131100011));
            } else {
                titleView.setTextColor(activity.getResources().getColor(2131099810));
                descriptionView.setTextColor(activity.getResources().getColor(2131100029));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final int getSmallLayoutId() {
        return 2131558490;
    }


    @Override
    public final String getLogTag() {
        return AppHelper.decodeText("", "");
    }

    @Override
    public final int getLargeLayoutId() {
        return 2131558483;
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
