/*
 * Shows an image from a similar-items list full screen in a PhotoView, loading it with Glide after
 * resetting the inherited buttons.
 */
package melbenex.photosrecovery.allrecovery.activity.preview;

import app.preview.ImagePreviewActivity;
import app.preview.PreviewImageCallback;

import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import melbenex.photosrecovery.allrecovery.R;
import com.bumptech.glide.Glide;

public class SimilarPreviewDetailActivity extends ImagePreviewActivity {

    public PhotoView photoView;

    @Override
    public final void setupContent() {
        photoView = findViewById(R.id.photo_view);
        // Must run before loadData, which loads into this view.
        photoView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void loadData() {
        String path = item != null ? item.path : "";
        // Buttons are reset before each load, unlike the photo detail screen, which never resets
        // them.
        resetButtons();
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        Glide.with(this)
                .load(path)
                .listener(new PreviewImageCallback(this, 3))
                .into(photoView);
    }
}
