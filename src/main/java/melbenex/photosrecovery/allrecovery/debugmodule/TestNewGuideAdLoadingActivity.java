/*
 * Debug screen for the guide ad-loading view: it wires a close button and plays a day or night
 * Lottie loading animation. getLayoutId, initViews and loadData override hooks of
 * BaseStorageActivity; initViews is empty, so all setup is in loadData.
 */
package melbenex.photosrecovery.allrecovery.debugmodule;

import melbenex.photosrecovery.allrecovery.R;
import app.tasks.ClickDispatcher;

import ads.model.BaseStorageActivity;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * 用于测试debug使用activity
 */
public final class TestNewGuideAdLoadingActivity extends BaseStorageActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_test_new_guide_ad_loading;
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void loadData() {
        View findViewById;
        LottieAnimationView lottieAnimationView;
        findViewById = findViewById(R.id.guide_ad_loading_close);
        // The null check keeps the screen working if the layout lacks the close view; the
        // dispatcher gets this activity and action code 3.
        if (findViewById != null) {
            findViewById.setOnClickListener(new ClickDispatcher(this, 3));
        }
        lottieAnimationView = (LottieAnimationView) findViewById(R.id.guide_ad_loading_anim);
        if (lottieAnimationView != null) {
            lottieAnimationView.setVisibility(View.VISIBLE);
            // nightMode comes from the base class and picks which raw animation resource loads;
            // the view is made visible before playback starts.
            if (nightMode) {
                lottieAnimationView.setAnimation(R.raw.guide_loading_night);
            } else {
                lottieAnimationView.setAnimation(R.raw.guide_loading_day);
            }
            lottieAnimationView.playAnimation();
        }
    }
}
