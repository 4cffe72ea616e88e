/*
 * Routes clicks on a media list screen to its owning activity, with the behaviour fixed by the
 * type given at construction. Types 0 to 5 are single UI actions: back, the sort dialog, three
 * filter pickers, and a select-all toggle. Any other type starts a processing run over the
 * selected items. That run sets the activity's processing flag and hands a copy of the selection
 * to a StorageScanTask, with a ContactSearchCallback as its callback. The activity's processing
 * and loadFinished flags together stop a second run from starting.
 */
package app.selmevio;

import android.view.View;

import ads2.AppHelper;
import ads2.ClickGuard;
import app.analytics.EventLogger;
import app.analytics.JunkStats;
import app.delegate.MultiDelegate;
import picker.YearSelectListener;
import app.storage3.StorageScanTask;
import melbenex.photosrecovery.allrecovery.view.percolator.FilePercolator;

import java.util.ArrayList;
import java.util.List;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 5 falls to the default processing
     * branch.
     */
    public final int actionType;

    public final BaseMediaListActivity owner;

    public ActionClickListener(BaseMediaListActivity baseMediaListActivity, int type) {
        actionType = type;
        owner = baseMediaListActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                this.owner.onBackPressed();
                return;
            case 1:
                AppHelper.showDialogSafely(this.owner, this.owner.sortDialog);
                // The page size is pushed after the dialog is shown, so the dialog reflects the
                // activity's current value each time it opens.
                this.owner.sortDialog.updatePageSize(this.owner.pageSize);
                return;
            case 2:
                this.owner.percolator.showFilter(10, this.owner.timeFilter, new ItemPickerListener(this.owner, 0), false);
                return;
            case 3:
                this.owner.percolator.showFilter(this.owner.getSortType(), this.owner.sizeFilter, new YearSelectListener(this.owner), false);
                return;
            case 4: {
                FilePercolator percolator = this.owner.percolator;
                int zoomLevel = this.owner.zoomLevel;
                // Maps the zoom level to a preselected option: 2 gives 301, 4 gives 303, and
                // anything else gives 302. For example, zoomLevel 3 selects 302.
                percolator.showFilter(12, zoomLevel != 2 ? zoomLevel != 4 ? 302 : 303 : 301, new MultiDelegate(this.owner), false);
                return;
            }
            case 5:
                // Flips the flag and applies the new value to every adapter item, so repeated
                // clicks alternate between selecting all and clearing all.
                this.owner.showHint = !this.owner.showHint;
                this.owner.adapter.selectAll(this.owner.showHint);
                return;
            default:
                BaseMediaListActivity baseMediaListActivity = this.owner;
                // Ignores rapid repeat clicks on the same view id, and any click while a run is in
                // progress or after one has finished; the single | evaluates both flags and gives
                // the same result as ||.
                if (ClickGuard.isTooFrequent(view.getId()) || (baseMediaListActivity.processing | baseMediaListActivity.loadFinished)) {
                    return;
                }
                baseMediaListActivity.processing = true;
                // Copies the selection so later changes in the adapter do not alter the list
                // handed to the background task.
                List arrayList = new ArrayList(baseMediaListActivity.adapter.getSelectedItems());
                int size = arrayList.size();
                ContactSearchCallback callback = new ContactSearchCallback(baseMediaListActivity);
                new StorageScanTask(baseMediaListActivity, size, callback, 1).execute(new List[]{arrayList});
                // When the delete button is in its selected state, an extra event keyed by media
                // type is logged before the general event below.
                if (baseMediaListActivity.deleteButton.isSelected()) {
                    size = baseMediaListActivity.getMediaType();
                    int index = JunkStats.index;
                    EventLogger.logIndexedText(baseMediaListActivity, size, EventLogger.resolveEventName(size, ads2.AppHelper.decodeText("", "")));
                }
                size = baseMediaListActivity.getMediaType();
                int index = JunkStats.index;
                EventLogger.logIndexedText(baseMediaListActivity, size, EventLogger.eventSuffixFor(size) + ads2.AppHelper.decodeText("", ""));
                return;
        }
    }
}
