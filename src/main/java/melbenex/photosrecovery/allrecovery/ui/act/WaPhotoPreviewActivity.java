/*
 * Previews a found photo in a zoomable PhotoView. The view is made visible in initViews and filled
 * by Glide from the current item's file path in loadData.
 */
package melbenex.photosrecovery.allrecovery.ui.act;

import melbenex.photosrecovery.allrecovery.R;
import ads.model.MediaPreviewActivity;

import com.github.chrisbanes.photoview.PhotoView;
import com.bumptech.glide.Glide;

public class WaPhotoPreviewActivity extends MediaPreviewActivity {
    public PhotoView photoView;

    @Override
    public final void initViews() {
        super.initViews();
        this.photoView = findViewById(R.id.wa_photo_view);
        this.photoView.setVisibility(0);
    }

    @Override
    public final void loadData() {
        // Expects currentItem and its entity to be set before loadData runs.
        Glide.with(this).load(this.currentItem.entity.filePath).into(this.photoView);
    }
}
