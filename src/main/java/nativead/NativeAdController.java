/*
 * Loads one native ad per activity, keeps it in a weak map keyed by that activity, and draws it
 * into the page's container. h reuses an ad already stored by calling w at once; otherwise it
 * starts a load whose success stores the ad and tells the callback, after which w can show it.
 * destroy drops the ad of a page and destroys it.
 */
package nativead;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.WeakHashMap;

import callback.AdCallback;

/** The native ad of a result page: h loads it, w shows it in the page's slot, u sets who hears the outcome. */
public final class NativeAdController {
    public static final class Holder {
        public static final NativeAdController instance = new NativeAdController();
    }

    // ad unit of the result pages; a hidden value in the app, none here
    public String adUnitId = "";
    public AdCallback callback;
    /**
     * Weak keys let an ad go once its activity is no longer referenced; destroy removes it sooner.
     */
    public final WeakHashMap<Activity, NativeAd> loaded = new WeakHashMap<>();

    public void u(AdCallback callback) {
        this.callback = callback;
    }

    public void h(final Activity activity, LinearLayout container, LinearLayout adaptiveContainer, int colorRes) {
        // An ad already loaded for this activity is shown again without a new request.
        if (loaded.get(activity) != null) {
            w(activity, container, adaptiveContainer, colorRes);
            return;
        }
        new AdLoader.Builder(activity, adUnitId)
                .b(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        // Stored before the callback is told, so a call to w made from the
                        // callback finds it.
                        loaded.put(activity, ad);
                        if (callback != null) {
                            callback.onAdLoaded(activity);
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        if (callback != null) {
                            // A null error is reported as a null message.
                            callback.onLoadFailed(error == null ? null : error.getMessage());
                        }
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public void w(Activity activity, LinearLayout container, LinearLayout adaptiveContainer, int colorRes) {
        NativeAd ad = loaded.get(activity);
        // With no ad yet, because the load is pending or failed, or with no slot, the page is left
        // as it is.
        if (ad == null || container == null) {
            return;
        }
        NativeAdView adView = new NativeAdView(activity);
        TextView headline = new TextView(activity);
        headline.setText(ad.getHeadline());
        headline.setTextColor(ContextCompat.getColor(activity, colorRes));
        adView.addView(headline);
        // The headline is the only asset view registered; setNativeAd then binds the ad to this
        // view.
        adView.setHeadlineView(headline);
        adView.setNativeAd(ad);
        // Clearing first keeps repeated calls from stacking ad views in the slot.
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
        // The adaptive container is hidden while the native ad shows.
        if (adaptiveContainer != null) {
            adaptiveContainer.setVisibility(View.GONE);
        }
    }

    public void destroy(Context context) {
        // Keyed by the context, so only an activity that loaded an ad finds one here.
        NativeAd ad = loaded.remove(context);
        if (ad != null) {
            ad.destroy();
        }
    }
}
