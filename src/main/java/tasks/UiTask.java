/*
 * Posted with a scan type and a byte size; run formats the size once with AppHelper.formatSize and
 * writes it to the matching view of the phone cleaner page, unless the page is finishing or kind
 * is not 1.
 */
package tasks;

import android.view.View;

import ads2.AppHelper;
import melbenex.photosrecovery.allrecovery.ui.act.PhoneCleanerActivity;
import melbenex.photosrecovery.allrecovery.view.CleanerItemView;

/** Shows on the phone cleaner page (kind 1) the size one cleanup scan found: 4 similar, 5 junk, 6 big videos, 7 screenshots. */
public final class UiTask implements Runnable {
    public final PhoneCleanerActivity activity;
    public final int type;
    public final int kind;
    public final long size;

    public UiTask(PhoneCleanerActivity activity, int type, int kind, long size) {
        this.activity = activity;
        this.type = type;
        this.kind = kind;
        this.size = size;
    }

    @Override
    public void run() {
        if (kind != 1 || activity.isFinishing()) return;
        String text = AppHelper.formatSize(size);
        CleanerItemView item = null;
        // Types 4 to 6 pick a CleanerItemView that is filled below; 7 updates the header views
        // here and returns; any other type changes nothing.
        switch (type) {
            case 4:
                item = activity.getSimilarItem();
                break;
            case 5:
                item = activity.getCacheItem();
                break;
            case 6:
                item = activity.getPhotoItem();
                break;
            case 7:
                // For type 7 the scan animation hides and the size label and text appear, each
                // step skipped when its view is null.
                if (activity.getScanAnimation() != null) activity.getScanAnimation().setVisibility(View.GONE);
                if (activity.getSizeLabel() != null) {
                    activity.getSizeLabel().setVisibility(View.VISIBLE);
                    activity.getSizeLabel().setText(text);
                }
                if (activity.getSizeText() != null) activity.getSizeText().setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
        // A null item leaves the page as it is; otherwise its progress stops and the formatted
        // size shows.
        if (item != null) {
            item.setShowProgress(false);
            item.setSizeStr(text);
        }
    }
}
