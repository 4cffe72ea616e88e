package melbenex.photosrecovery.allrecovery.activity.preview;

import app.preview.ImagePreviewActivity;
import app.preview.PreviewImageCallback;

import android.view.View;

import com.bumptech.glide.b_2;
import com.github.chrisbanes.photoview.PhotoView;

import melbenex.photosrecovery.allrecovery.R;

public class SimilarPreviewDetailActivity extends ImagePreviewActivity {

    public PhotoView photoView;

    @Override
    public final void setupContent() {
        photoView = findViewById(R.id.photo_view);
        photoView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void loadData() {
        String path = item != null ? item.path : "";
        setupPreviewMode();
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        b_2.c(this).d(this)
                .p(path)
                .G(new PreviewImageCallback(this, 3))
                .F(photoView);
    }
}
