/*
 * Lists recovered documents through BaseFileListActivity with a DetailAdapter. filterMode 1 means
 * no filter, while modes 5 to 7 set bounds from MediaFileUtils that canSelectItem compares with
 * each item's createdTime.
 */
package melbenex.photosrecovery.allrecovery.ui.act;

import android.os.Bundle;

import app.analytics.EventLogger;
import app.selmevio.BaseFileListActivity;
import app.list.BaseDateAdapter;
import app.list.DetailAdapter;
import app.platform2.MediaFileUtils;
import app.storage.ScanResultItem;
import app.work.DispatchListener;

import melbenex.photosrecovery.allrecovery.R;

import java.util.ArrayList;

public class MediaDocumentListViewActivity extends BaseFileListActivity {
    public int filterMode = 1;

    @Override
    public final void loadData() {
        super.loadData();
        EventLogger.logVariantAction(this, this.fileType, 1);
        this.emptyTitle.setText(R.string.main_no_documents);
    }

    @Override
    public final BaseDateAdapter createAdapter() {
        return new DetailAdapter(this, this);
    }

    @Override
    public final String getTitleText() {
        return this.getString(R.string.documents);
    }

    @Override
    public final void onMoreClick() {
        // Passes filter code 15, the current mode and a DispatchListener bound to this activity
        // with code 19.
        getPercolator().showFilter(15, this.filterMode, new DispatchListener(this, 19), false);
    }

    // true when the item lies outside the selected range
    @Override
    public final boolean canSelectItem(ScanResultItem item) {
        if (this.filterMode == 1) {
            return false;
        } else {
            long after = 0L;
            long before = 0L;
            // Lower bound exclusive, upper bound inclusive: 5 is (0, 500 × getSizeBase()], 6 is
            // (500 × getSizeBase(), getBytesForUnits(1)], and 7 is everything above
            // getBytesForUnits(1); in mode 7, a value equal to getBytesForUnits(1) gives true.
            switch (this.filterMode) {
                case 5:
                    before = (long) (500 * MediaFileUtils.getSizeBase());
                    break;
                case 6:
                    after = (long) (500 * MediaFileUtils.getSizeBase());
                    before = MediaFileUtils.getBytesForUnits(1);
                    break;
                case 7:
                    after = MediaFileUtils.getBytesForUnits(1);
                    before = Long.MAX_VALUE;
            }

            return item.createdTime <= after || item.createdTime > before;
        }
    }

    @Override
    public final void restoreExtraState(Bundle savedState) {
    }

    @Override
    public final void onItemsChanged(ArrayList items) {
    }
}
