package adsdk;

import android.content.Context;
import android.view.View;

import app.tasks.Banner;

/** Events of a promo on screen: closes, clicks, impressions, errors and video progress. */
public interface PromoEventListener {
    void onAdClosedPositive(Banner banner, Context context);

    void onAdClosedNegative(Banner banner, Context context);

    void onAdEvent(Banner banner, Context context, String event);

    void onAdClicked(Banner banner, String clickUrl, int clickType, Context context);

    void onAdShown(Banner banner, View view);

    void onAdError(AdError error);

    void onAttachContext(Context context);

    void onVideoProgress(float timeLeft, float duration, Context context);
}
