/*
 * Debug screen that shows a banner ad inside a container view each time it resumes, but only when
 * a feature-gate check passes. onCreate must run first so the container is looked up before
 * onResume uses it. The shared controller that shows the banner is also told to release this
 * activity in onDestroy.
 */
package melbenex.photosrecovery.allrecovery.debugmodule;

import melbenex.photosrecovery.allrecovery.R;
import app.ads.callbacks.AdCallbackRouter;
import app.ads.callbacks.RemoteConfig;
import app.analytics.FeatureGate;
import ads2.AppHelper;

import ads.display.AdDisplayController;
import ads.display.FirstProviderController;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public final class TestBannerActivity extends AppCompatActivity {
    /**
     * Set in onCreate; stays null if the layout lacks the container id, and then onResume shows
     * nothing.
     */
    public LinearLayout bannerContainer;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_test_banner);
        this.bannerContainer = (LinearLayout) findViewById(R.id.debug_banner_container);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The controller is a singleton that outlives this screen, so it is handed this activity
        // to release what it holds for it.
        FirstProviderController.INSTANCE.destroy(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.bannerContainer != null) {
            String logTag = FeatureGate.logTag;
            String decodeText = AppHelper.decodeText("", "");
            boolean enhanceBanner = RemoteConfig.getInstance().enhanceBanner;
            // The gate takes this activity, two decoded texts and the remote enhanceBanner flag;
            // only a true result leads to a banner request.
            if (FeatureGate.checkFlag(this, decodeText, AppHelper.decodeText("", ""), enhanceBanner)) {
                final AdDisplayController adDisplayController = FirstProviderController.INSTANCE;
                // The router is registered before showBanner is called, so the controller already
                // has it when the banner is requested.
                adDisplayController.forwardCallback(new AdCallbackRouter(this, 0));
                // This runs on every resume that passes the gate, so returning to the screen
                // requests the banner again.
                adDisplayController.showBanner(this, this.bannerContainer, R.color.banner_bg);
            }
        }
    }
}
