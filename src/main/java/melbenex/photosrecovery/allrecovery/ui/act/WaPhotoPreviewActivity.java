package melbenex.photosrecovery.allrecovery.ui.act;

import ads.model.MediaPreviewActivity;

import com.bumptech.glide.b_2;
import com.github.chrisbanes.photoview.PhotoView;

public class WaPhotoPreviewActivity extends MediaPreviewActivity {
    public PhotoView photoView;

    @Override
    public final void initViews() {
        super.initViews();
        this.photoView = findViewById(2131363117);
        this.photoView.setVisibility(0);
    }

    @Override
    public final void loadData() {
        b_2.c(this).d(this).p(this.currentItem.entity.filePath).F(this.photoView);
    }
}
