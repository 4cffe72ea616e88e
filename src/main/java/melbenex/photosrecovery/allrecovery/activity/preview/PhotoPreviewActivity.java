/*
 * Supplies the image-specific parts of a PreviewActivity: which stub and content ids to use, which
 * views take clicks, how the picture is loaded with Glide into mainImage, and which info rows
 * describe the item. Once the preview is ready, onPreviewReady may reveal the enhance button. A
 * click on that button records an event, then shows the limiter dialog for VIP users or passes the
 * item to PlatformBridge.openEnhanceActivity for others. Whether the limiter dialog was showing is
 * written into the saved state and read back on restore, so the dialog returns after the activity
 * is recreated.
 */
package melbenex.photosrecovery.allrecovery.activity.preview;

import app.analytics.EventLogger;
import app.billing.BillingRepository;
import app.billing.BillingRepositoryHolder;
import app.platform.PlatformBridge;
import app.model.InfoItem;
import app.preview.PreviewActivity;
import app.preview.PreviewImageCallback;
import app.storage.ScanResultItem;
import app.text.TextDecoder;
import app.utils.SdkUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.d_2;

import melbenex.photosrecovery.allrecovery.R;

import java.util.ArrayList;
import com.bumptech.glide.Glide;

public class PhotoPreviewActivity extends PreviewActivity {

    /**
     * Filled in initViews from the inflated stub; bindItem loads into mainImage, while
     * thumbnailImage is only looked up here.
     */
    public ImageView mainImage;
    public ImageView thumbnailImage;

    @Override
    public final int getStubId() {
        return R.id.preview_stub_image;
    }

    @Override
    public final int getContentId() {
        return R.id.preview_stub_image_content;
    }

    @Override
    public final boolean shouldShowContent() {
        // Returns true, where VideoPreviewActivity returns false for the same hook.
        return true;
    }

    @Override
    public final void initViews(View root) {
        mainImage = root.findViewById(R.id.image_stub);
        thumbnailImage = root.findViewById(R.id.thumbnail_stub);
        View forward = root.findViewById(R.id.play_icon_forward_stub);
        if (forward != null) {
            forward.setOnClickListener(this);
        }

        // The play icon is searched from root.getRootView(), so it is found even when it sits
        // outside the stub's own subtree.
        View play = root.getRootView().findViewById(R.id.play_icon_stub);
        if (play != null) {
            play.setOnClickListener(this);
        }
        // Only when neither icon exists does the stub root take clicks; onClick then reacts only
        // if the root's id is one of the ids it checks.
        if (forward == null && play == null) {
            root.setOnClickListener(this);
        }
    }

    @Override
    public final void bindItem(ScanResultItem item) {
        // The callback gets this activity and the value 1, where the detail activities pass 2 and
        // 3.
        Glide.with(this)
                .load(item.path)
                .listener(new PreviewImageCallback(this, 1))
                .into(mainImage);
    }

    @Override
    public final void onPreviewReady() {
        LinearLayout enhanceButton = findViewById(R.id.button_enhance);
        // Both a present button and isEnhanceEnabled() are required; otherwise the button keeps
        // its layout visibility and gets no listener.
        if (enhanceButton != null && isEnhanceEnabled()) {
            enhanceButton.setVisibility(View.VISIBLE);
            enhanceButton.setOnClickListener(this);
        }
    }

    @Override
    public final ArrayList<InfoItem> buildAdapterData(ScanResultItem item) {
        ArrayList<InfoItem> data = new ArrayList<>();
        data.add(new InfoItem(getString(R.string.title_name), item.name));
        data.add(new InfoItem(getString(R.string.title_path), item.path));
        data.add(new InfoItem(getString(R.string.title_count), item.getCountLabel()));
        data.add(new InfoItem(getString(R.string.title_resolution), SdkUtils.formatDate(this, item.modifiedTime)));
        return data;
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first, including the ones handled below.
        super.onClick(v);

        // Both play icons and the content view start playback and return at once, so the enhance
        // check below never runs for them.
        if (v.getId() == R.id.play_icon_forward_stub) {
            startPlayback();
            return;
        }
        if (v.getId() == R.id.play_icon_stub) {
            startPlayback();
            return;
        }
        if (v.getId() == R.id.preview_stub_image_content) {
            startPlayback();
            return;
        }

        if (v.getId() == R.id.button_enhance) {
            BillingRepository repository = BillingRepositoryHolder.repository;
            // VIP status is read here only to pick the event value; the branch below reads isVip()
            // again.
            boolean billingReady = repository.isVip();
            String tag = EventLogger.sourceEvent;
            String fallback = TextDecoder.decodeText("", "");
            String state = billingReady ? TextDecoder.decodeText("", "") : fallback;
            String eventName = TextDecoder.decodeText("", "");
            // The event value is one decoded prefix followed by whichever of the two decoded
            // states billingReady chose.
            String eventValue = TextDecoder.decodeText("", "").concat(state);
            d_2.p(this, EventLogger.viewEvent, eventName, eventValue);
            if (repository.isVip()) {
                // With no limiter, a VIP click only records the event.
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
        // The event is only sent when analyticsEnabled is set; it is built the same way as the
        // enhance click event.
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
        // getBoolean defaults to false, so a bundle without the key shows no dialog; the key is
        // decoded the same way as the one written in onSaveInstanceState.
        if (savedInstanceState.getBoolean(TextDecoder.decodeText("", ""), false) && limiter != null) {
            limiter.showDialogOnce(this, item, null);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The flag is written only when a limiter exists, so without one the restore side reads
        // the default false.
        if (limiter != null) {
            outState.putBoolean(TextDecoder.decodeText("", ""), limiter.isDialogShowing());
        }
    }
}
