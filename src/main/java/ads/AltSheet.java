/*
 * Supplies a native-ad sheet on top of BaseAdDisplay. It names a small and a large layout and
 * builds a StyledLottieOverlay with style 0 as the ad view. It reports itself ready on every call,
 * and it recolours the headline, body and call-to-action views according to the side flag.
 */
package ads;

import melbenex.photosrecovery.allrecovery.R;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import ads2.AppHelper;
import androidx.fragment.app.FragmentActivity;
import loading.LottieOverlayLayout;
import loading.StyledLottieOverlay;

public final class AltSheet extends BaseAdDisplay {
    /**
     * This class never assigns this field, so it reads null until other code sets it.
     */
    public static AltSheet instance;

    public AltSheet(int adType) {
        super(adType);
    }

    @Override
    public final void styleAdViews(Activity activity, ViewGroup adView, boolean isLeft) {
        // A missing view makes the first setTextColor or setBackground call throw. The catch then
        // stops styling at that point and only prints the error, so some views may already be
        // recoloured and others not.
        try {
            TextView titleView = adView.findViewById(R.id.ad_headline);
            TextView descriptionView = adView.findViewById(R.id.ad_body);
            TextView ctaView = adView.findViewById(R.id.ad_call_to_action);
            // The left side gets a dark title, a light body and a drawable-backed call-to-action
            // with its own text colour. The other side changes only the title and body colours and
            // leaves the button as the layout defines it.
            if (isLeft) {
                titleView.setTextColor(activity.getResources().getColor(R.color.ad_title_dark));
                ctaView.setBackground(activity.getResources().getDrawable(R.drawable.bg_ad_action));
                ctaView.setTextColor(activity.getResources().getColor(R.color.ad_action_text));
                descriptionView.setTextColor(activity.getResources().getColor(R.color.ad_price_light));
            } else {
                titleView.setTextColor(activity.getResources().getColor(R.color.ad_title_light));
                descriptionView.setTextColor(activity.getResources().getColor(R.color.ad_price_dark));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final int getSmallLayoutId() {
        return R.layout.native_sheet_alt;
    }


    @Override
    public final String getLogTag() {
        return AppHelper.decodeText("", "");
    }

    @Override
    public final int getLargeLayoutId() {
        return R.layout.native_ad_media;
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
