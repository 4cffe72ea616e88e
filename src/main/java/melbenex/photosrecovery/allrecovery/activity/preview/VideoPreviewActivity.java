/*
 * Supplies the video-specific parts of a PreviewActivity: video stub ids, click wiring shared with
 * the photo preview, a Glide load of a still frame into mainImage, and the info rows for the item.
 * bindItem picks one of two Glide requests depending on whether AdsSettings reports ads as
 * enabled. fileType 6 changes two things: bindItem resets the buttons first, and buildAdapterData
 * adds a size row. Clicks on the play icons start playback.
 */
package melbenex.photosrecovery.allrecovery.activity.preview;

import ads2.AdsSettings;
import ads2.AppHelper;
import app.model.InfoItem;
import app.preview.PreviewActivity;
import preview.VideoPreviewListener;
import app.storage.ScanResultItem;
import app.text.TextDecoder;
import app.utils.SdkUtils;

import android.view.View;
import android.widget.ImageView;


import melbenex.photosrecovery.allrecovery.R;

import java.util.ArrayList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class VideoPreviewActivity extends PreviewActivity {

    public ImageView mainImage;
    public ImageView thumbnailImage;

    @Override
    public final int getStubId() {
        return R.id.preview_stub_video;
    }

    @Override
    public final int getContentId() {
        return R.id.preview_stub_video_content;
    }

    @Override
    public final boolean shouldShowContent() {
        // Returns false, where PhotoPreviewActivity returns true for the same hook.
        return false;
    }

    @Override
    public final void initViews(View root) {
        mainImage = root.findViewById(R.id.video_stub);
        thumbnailImage = root.findViewById(R.id.thumbnail_stub);
        View forward = root.findViewById(R.id.play_icon_forward_stub);
        if (forward != null) {
            forward.setOnClickListener(this);
        }

        // As in the photo preview, the play icon is searched from the whole window, not just the
        // stub.
        View play = root.getRootView().findViewById(R.id.play_icon_stub);
        if (play != null) {
            play.setOnClickListener(this);
        }
        // The stub root only takes clicks as a fallback when neither icon was found.
        if (forward == null && play == null) {
            root.setOnClickListener(this);
        }
    }

    @Override
    public final void bindItem(ScanResultItem item) {
        // Only fileType 6 resets the buttons before loading.
        if (fileType == 6) {
            resetButtons();
        }
        // With ads enabled, the request decodes to a bitmap from a decoded prefix plus the path,
        // without animation, and uses listener variant 0; otherwise it loads the plain path with
        // variant 1.
        if (AdsSettings.getInstance().isEnabled()) {
            ((RequestBuilder) Glide.with(this).asBitmap()
                    .load(TextDecoder.decodeText("", "") + item.path)
                    .listener(new VideoPreviewListener(this, 0))
                    .dontAnimate())
                    .into(mainImage);
        } else {
            Glide.with(this)
                    .load(item.path)
                    .listener(new VideoPreviewListener(this, 1))
                    .into(mainImage);
        }
    }

    @Override
    public final ArrayList<InfoItem> buildAdapterData(ScanResultItem item) {
        // Builds four rows, plus a fifth size row when fileType is 6.
        ArrayList<InfoItem> data = new ArrayList<>();
        data.add(new InfoItem(getString(R.string.title_name), item.name));
        data.add(new InfoItem(getString(R.string.title_path), item.path));
        data.add(new InfoItem(getString(R.string.title_count), item.getCountLabel()));
        data.add(new InfoItem(getString(R.string.title_resolution), SdkUtils.formatDate(this, item.modifiedTime)));
        data.add(new InfoItem(getString(R.string.title_duration), AppHelper.formatDurationSimple(item.sizeLimit)));
        if (fileType == 6) {
            // The size row formats item.createdTime with formatFileSize.
            data.add(new InfoItem(getString(R.string.action_size), AppHelper.formatFileSize(item.createdTime)));
        }
        return data;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first.
        super.onClick(v);

        // Each matched id starts playback; any other id gets only the base handling.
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
        }
    }
}
