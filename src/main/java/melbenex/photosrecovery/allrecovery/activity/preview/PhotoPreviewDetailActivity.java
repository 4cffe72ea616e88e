/*
 * Shows one image full screen in a PhotoView inside an ImagePreviewActivity and adds the same
 * enhance flow as the photo preview. setupContent must run before loadData, because loadData loads
 * into photoView, which setupContent looks up. onCreate reveals the enhance button when
 * isEnhanceEnabled allows it. The click and setup events, the VIP branch, and the saving and
 * restoring of the limiter dialog state all follow the same steps as PhotoPreviewActivity.
 */
package melbenex.photosrecovery.allrecovery.activity.preview;

import app.analytics.EventLogger;
import app.billing.BillingRepository;
import app.billing.BillingRepositoryHolder;
import app.platform.PlatformBridge;
import app.preview.ImagePreviewActivity;
import app.preview.PreviewImageCallback;
import app.text.TextDecoder;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.d_2;
import com.github.chrisbanes.photoview.PhotoView;

import melbenex.photosrecovery.allrecovery.R;
import com.bumptech.glide.Glide;

public class PhotoPreviewDetailActivity extends ImagePreviewActivity {

    public PhotoView photoView;

    @Override
    public final void setupContent() {
        photoView = findViewById(R.id.photo_view);
        // Made visible here because the layout may keep it hidden until a subclass chooses this
        // view.
        photoView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void loadData() {
        // With no item, Glide is still called, with an empty path.
        String path = item != null ? item.path : "";
        if (imageView != null) {
            // Shows the inherited imageView as well, though Glide loads into photoView.
            imageView.setVisibility(View.VISIBLE);
        }
        Glide.with(this)
                .load(path)
                .listener(new PreviewImageCallback(this, 2))
                .into(photoView);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the layout is in place before the lookup; a missing button
        // or a disabled enhance feature leaves it untouched.
        LinearLayout enhanceButton = findViewById(R.id.button_enhance);
        if (enhanceButton != null && isEnhanceEnabled()) {
            enhanceButton.setVisibility(View.VISIBLE);
            enhanceButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Base handling runs for every click before the enhance check.
        super.onClick(v);
        if (v.getId() == R.id.button_enhance) {
            BillingRepository repository = BillingRepositoryHolder.repository;
            boolean billingReady = repository.isVip();
            String tag = EventLogger.sourceEvent;
            String fallback = TextDecoder.decodeText("", "");
            String state = billingReady ? TextDecoder.decodeText("", "") : fallback;
            String eventName = TextDecoder.decodeText("", "");
            String eventValue = TextDecoder.decodeText("", "").concat(state);
            d_2.p(this, EventLogger.viewEvent, eventName, eventValue);
            // VIP users get the limiter dialog, when a limiter exists; everyone else is sent to
            // openEnhanceActivity with the current item.
            if (repository.isVip()) {
                if (limiter != null) {
                    limiter.showDialogOnce(this, item, null);
                }
            } else {
                PlatformBridge.openEnhanceActivity(this, item);
            }
        }
    }

    @Override
    public final void onSetupComplete() {
        super.onSetupComplete();
        // Sends the view event only when analyticsEnabled is set, built the same way as in
        // onClick.
        if (this.analyticsEnabled) {
            boolean billingReady = BillingRepositoryHolder.repository.isVip();
            String tag = EventLogger.sourceEvent;
            String fallback = TextDecoder.decodeText("", "");
            String state = billingReady ? TextDecoder.decodeText("", "") : fallback;
            String eventName = TextDecoder.decodeText("", "");
            String eventValue = TextDecoder.decodeText("", "").concat(state);
            d_2.p(this, EventLogger.viewEvent, eventName, eventValue);
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The default false means a bundle without the key does not reopen the dialog.
        if (savedInstanceState.getBoolean(TextDecoder.decodeText("", ""), false) && limiter != null) {
            limiter.showDialogOnce(this, item, null);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores whether the limiter dialog is up, so onRestoreInstanceState can show it again.
        if (limiter != null) {
            outState.putBoolean(TextDecoder.decodeText("", ""), limiter.isDialogShowing());
        }
    }
}
