package melbenex.photosrecovery.allrecovery.debugmodule;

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
        return 2131558534;
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void loadData() {
        View findViewById;
        LottieAnimationView lottieAnimationView;
        findViewById = findViewById(2131361888);
        if (findViewById != null) {
            findViewById.setOnClickListener(new ClickDispatcher(this, 3));
        }
        lottieAnimationView = (LottieAnimationView) findViewById(2131362894);
        if (lottieAnimationView != null) {
            lottieAnimationView.setVisibility(View.VISIBLE);
            if (nightMode) {
                lottieAnimationView.setAnimation(2131886086);
            } else {
                lottieAnimationView.setAnimation(2131886087);
            }
            lottieAnimationView.playAnimation();
        }
    }
}
