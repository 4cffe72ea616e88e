/*
 * Image page of the generic preview screen for junk photo items. It loads the item's path into an
 * ImageView with Glide, with a PreviewImageCallback attached to the load, and lists name, path,
 * count, date and size. A tap on the button layout, the save layout or the content root calls
 * startPlayback.
 */
package melbenex.photosrecovery.allrecovery.activity.preview;

import app.model.InfoItem;
import app.preview.PreviewActivity;
import app.preview.PreviewImageCallback;
import app.storage.ScanResultItem;
import app.utils.SdkUtils;

import ads2.AppHelper;

import android.view.View;
import android.widget.ImageView;

import melbenex.photosrecovery.allrecovery.R;

import java.util.ArrayList;
import com.bumptech.glide.Glide;

public class JunkPhotoCommonPreviewActivity extends PreviewActivity {

    public ImageView imageView;
    public ImageView iconView;

    @Override
    public final int getStubId() {
        return R.id.preview_stub_junk_photo;
    }

    @Override
    public final boolean shouldShowContent() {
        return true;
    }

    @Override
    public final int getContentId() {
        return R.id.preview_junk_photo_root;
    }

    @Override
    public final void initViews(View root) {
        imageView = root.findViewById(R.id.junk_photo);
        iconView = root.findViewById(R.id.doc_icon);
        View llButton = root.findViewById(R.id.common_preview_btn_Layout);
        if (llButton != null) llButton.setOnClickListener(this);
        // getRootView searches the whole window, so the save layout is found even outside this
        // page's own view tree.
        View pieceButton = root.getRootView().findViewById(R.id.common_preview_save_Layout);
        if (pieceButton != null) pieceButton.setOnClickListener(this);
        // The content root becomes clickable only when neither button exists; onClick accepts its
        // id as a trigger.
        if (llButton == null && pieceButton == null) {
            root.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.common_preview_btn_Layout || v.getId() == R.id.common_preview_save_Layout
                || v.getId() == R.id.preview_junk_photo_root) {
            startPlayback();
        }
    }

    @Override
    public final ArrayList buildAdapterData(ScanResultItem file) {
        ArrayList<InfoItem> infoItems = new ArrayList<>();
        infoItems.add(new InfoItem(getString(R.string.info_name),
                file.name));
        infoItems.add(new InfoItem(getString(R.string.info_path),
                file.path));
        infoItems.add(new InfoItem(getString(R.string.info_count),
                file.getCountLabel()));
        infoItems.add(new InfoItem(getString(R.string.info_date),
                SdkUtils.formatDate(this, file.modifiedTime)));
        infoItems.add(new InfoItem(getString(R.string.info_size),
                AppHelper.formatFileSize(file.createdTime)));
        return infoItems;
    }

    @Override
    public final void bindItem(ScanResultItem file) {
        // resetButtons runs before every new load, and Glide reports the outcome to the callback
        // before drawing into the view.
        resetButtons();
        Glide.with(this).load(file.path)
                .listener(new PreviewImageCallback(this, 0))
                .into(imageView);
    }
}
