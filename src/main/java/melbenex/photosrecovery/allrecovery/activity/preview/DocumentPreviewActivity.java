/*
 * Document page of the generic preview screen: it shows a file-type icon picked from the extension
 * and an action that hands the file to another app. A tap on the action logs an event and builds a
 * URI for item.path. It then picks a MIME type and starts a chooser, showing a toast when no app
 * can open it. Info rows list name, folder, path, size and date.
 */
package melbenex.photosrecovery.allrecovery.activity.preview;

import app.analytics.EventLogger;
import ads2.AppHelper;
import app.model.InfoItem;
import app.preview.PreviewActivity;
import app.storage.ScanResultItem;
import app.utils.SdkUtils;


import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.d_2;

import melbenex.photosrecovery.allrecovery.R;

import java.io.File;
import java.util.ArrayList;

public class DocumentPreviewActivity extends PreviewActivity {

    public ImageView iconView;

    @Override
    public final int getStubId() {
        return R.id.preview_stub_document;
    }

    @Override
    public final boolean shouldShowContent() {
        return false;
    }

    @Override
    public final int getContentId() {
        return R.id.preview_document_root;
    }

    @Override
    public final void bindItem(ScanResultItem file) {
        // The icon resource comes from the extension alone, with the flag passed as true.
        iconView.setImageResource(AppHelper.getFileIconRes(file.extension, true));
    }

    @Override
    public final void initViews(View root) {
        TextView action = root.findViewById(R.id.doc_action);
        action.setText(getString(R.string.doc_action_open).toLowerCase());
        iconView = root.findViewById(R.id.doc_icon);

        // The activity itself handles the click; onClick below calls the base handler first.
        action.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.doc_action) {
            d_2.p(this, EventLogger.eventNameFor(8), AppHelper.decodeText("", ""),
                    AppHelper.decodeText("", ""));
            File file = new File(item.path);
            Uri photoURI = null;
            Intent i = new Intent(AppHelper.decodeText("", ""));
            i.addCategory(AppHelper.decodeText("", ""));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The read grant lets the receiving app open a content URI from FileProvider.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoURI = FileProvider.getUriForFile(this,
                            getApplicationContext().getPackageName(), file);
                } else {
                    photoURI = Uri.fromFile(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If FileProvider throws, for example for a path outside its configured roots, a plain
            // file URI is used instead.
            if (photoURI == null) {
                try {
                    photoURI = Uri.fromFile(file);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            if (photoURI == null) {
                try {
                    photoURI = Uri.fromFile(file);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            // One extension gets a fixed type; for the rest the item's folderName, when non-empty,
            // is the type, otherwise the resolver's type for the URI, else the default set first.
            if (AppHelper.decodeText("", "").equalsIgnoreCase(item.extension)) {
                try {
                    i.setDataAndType(photoURI, AppHelper.decodeText("", ""));
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            } else {
                try {
                    String folderName = AppHelper.decodeText("", "");
                    if (!TextUtils.isEmpty(item.folderName)) {
                        folderName = item.folderName;
                    } else if (photoURI != null) {
                        folderName = getContentResolver().getType(photoURI);
                    }
                    i.setDataAndType(photoURI, folderName);
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
            }
            try {
                // A failed chooser start is caught and turned into a toast instead of a crash.
                startActivity(Intent.createChooser(i, getString(R.string.open_with)));
            } catch (Exception e6) {
                e6.printStackTrace();
                AppHelper.showInfoIconToast(this, getString(R.string.no_app_to_open));
            }
        }
    }

    @Override
    public final ArrayList buildAdapterData(ScanResultItem file) {
        ArrayList<InfoItem> infoItems = new ArrayList<>();
        infoItems.add(new InfoItem(getString(R.string.info_name),
                file.name));
        infoItems.add(new InfoItem(getString(R.string.info_folder),
                file.folderName));
        infoItems.add(new InfoItem(getString(R.string.info_path),
                file.path));
        infoItems.add(new InfoItem(getString(R.string.info_size),
                AppHelper.formatFileSize(file.createdTime)));
        infoItems.add(new InfoItem(getString(R.string.info_date),
                SdkUtils.formatDate(this, file.modifiedTime)));
        return infoItems;
    }
}
