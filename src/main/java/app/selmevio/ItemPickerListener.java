/*
 * Drives a time-filter popup for six screens, picked by kind and cast from target: 0
 * BaseMediaListActivity, 1 BaseFileListActivity, 2 CleanSimilarMediaActivity, 3
 * MediaListViewActivity, 4 an ActionClickListener's host fragment, and any other value
 * RecoveryResultFragment. show highlights the filter control and dismiss undoes that.
 * onOptionSelected applies a preset range and onSelect a custom start and end. Each pick stores
 * the item type and range on the target, updates its label, logs the 1-based position and starts
 * that screen's reload.
 */
package app.selmevio;

import melbenex.photosrecovery.allrecovery.R;
import android.widget.ImageView;

import app.analytics.EventLogger;
import app.recovery.ui.ActionClickListener;
import app.recovery.ui.RecoveryResultFragment;
import app.recovery.ui.ScanResultFragment;
import app.filelist.FileItem;
import app.filelist.PopupHost;
import app.filelist.TimedItem;
import app.utils.SdkUtils;

import melbenex.photosrecovery.allrecovery.activity.CleanSimilarMediaActivity;
import melbenex.photosrecovery.allrecovery.activity.MediaListViewActivity;

public final class ItemPickerListener implements PopupHost {
    public final int kind;
    /**
     * Typed as Object so one class can serve every screen; kind must match the real type of
     * target, or the cast in each method throws ClassCastException.
     */
    public final Object target;

    public ItemPickerListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Undoes show. Kinds 0 to 3 hand off to the screen's own reset method, while kind 4 and the
     * default clear the label highlight here.
     */
    @Override
    public void dismiss() {
        switch (this.kind) {
            case 0: {
                ((BaseMediaListActivity) this.target).resetThumbnail();
                break;
            }
            case 1: {
                ((BaseFileListActivity) this.target).resetPlaceholders();
                break;
            }
            case 2: {
                ((CleanSimilarMediaActivity) this.target).resetFilterIcons();
                break;
            }
            case 3: {
                ((MediaListViewActivity) this.target).resetFilterIcons();
                break;
            }
            case 4: {
                ActionClickListener listener = (ActionClickListener) this.target;
                ScanResultFragment fragment = listener.host;
                fragment.summaryText.setSelected(false);
                // The radius comes from a dimension resource and needs a context; if the fragment
                // has none, the radius is left as show set it.
                if (fragment.getContext() != null) {
                    float sizePx = fragment.getContext().getResources().getDimension(R.dimen.picker_text_size);
                    fragment.thumbnailView.setRadius(sizePx, sizePx);
                    break;
                }
                break;
            }
            default: {
                RecoveryResultFragment f = (RecoveryResultFragment) this.target;
                f.countText.setSelected(false);
                f.sizeText.setSelected(false);
                // Unlike kind 4, the default kind restores its thumbnail through
                // updateThumbnailSize instead of a fixed dimension.
                f.updateThumbnailSize();
                break;
            }
        }
    }

    /**
     * Marks the time-filter control as active, clearing sibling highlights first so it ends as the
     * only one on. Most kinds also set a zero corner radius on the matching view.
     */
    @Override
    public void show() {
        switch (this.kind) {
            case 0: {
                BaseMediaListActivity m = (BaseMediaListActivity) this.target;
                ImageView iv = m.thumbIcon;
                m.thumbnailView.setRadius(0.0f, 0.0f);
                // thumbIcon is deselected along with its siblings and then reselected through iv,
                // so it ends as the only selected icon.
                m.thumbIcon.setSelected(false);
                m.selectIcon.setSelected(false);
                m.sortIcon.setSelected(false);
                iv.setSelected(true);
                break;
            }
            case 1: {
                BaseFileListActivity f = (BaseFileListActivity) this.target;
                // Both indicators are set off, then placeholderStart is set on, leaving only the
                // start indicator lit.
                f.placeholderStart.setImageResource(R.drawable.ic_indicator_off);
                f.placeholderEnd.setImageResource(R.drawable.ic_indicator_off);
                f.placeholderStart.setImageResource(R.drawable.ic_indicator_on);
                f.previewImage.setRadius(0.0f, 0.0f);
                break;
            }
            case 2: {
                CleanSimilarMediaActivity m = (CleanSimilarMediaActivity) this.target;
                ImageView iv = m.timeFilterIcon;
                // The same off-then-on order as kind 1: all three filter icons go off, then the
                // time icon alone is switched on.
                iv.setImageResource(R.drawable.ic_indicator_off);
                m.sizeFilterIcon.setImageResource(R.drawable.ic_indicator_off);
                m.typeFilterIcon.setImageResource(R.drawable.ic_indicator_off);
                iv.setImageResource(R.drawable.ic_indicator_on);
                m.filterBackground.setRadius(0.0f, 0.0f);
                break;
            }
            case 3: {
                MediaListViewActivity m = (MediaListViewActivity) this.target;
                m.selectFilterView(m.timeFilterView);
                break;
            }
            case 4: {
                ActionClickListener listener = (ActionClickListener) this.target;
                ScanResultFragment fragment = listener.host;
                fragment.thumbnailView.setRadius(0.0f, 0.0f);
                fragment.summaryText.setSelected(true);
                break;
            }
            default: {
                RecoveryResultFragment f = (RecoveryResultFragment) this.target;
                // countText is deselected and sizeText selected, so only the size label shows as
                // active.
                f.countText.setSelected(false);
                f.sizeText.setSelected(true);
                f.thumbnailView.setRadius(0.0f, 0.0f);
                break;
            }
        }
    }

    /**
     * Applies a preset range picked from the popup list. item.type encodes the preset: 200 means
     * start 0, while 201, 202 and 203 mean getMidnightMonthsAgo of 1, 6 and 24 months. endTime or
     * its counterpart is reset to 0 because a preset has no custom end.
     */
    @Override
    public void onOptionSelected(int position, FileItem item) {
        switch (this.kind) {
            case 0: {
                BaseMediaListActivity m = (BaseMediaListActivity) this.target;
                // position + 1 logs the row as 1-based; for example, the third option logs 3.
                EventLogger.logDetailAction(m, m.getMediaType(), position + 1);
                m.cleanTextView.setText(item.getTitle());
                m.timeFilter = item.type;
                m.endTime = 0L;
                // Nested choice: type 200 gives 0. Otherwise 201 gives 1 month and 202 gives 6,
                // and any other type, such as 203, falls through to 24 months.
                m.startTime = item.type == 200 ? 0L : SdkUtils.getMidnightMonthsAgo(item.type == 201 ? 1 : item.type == 202 ? 6 : 24);
                m.loadData2();
                break;
            }
            case 1: {
                BaseFileListActivity f = (BaseFileListActivity) this.target;
                EventLogger.logDetailAction(f, f.fileType, position + 1);
                f.statusText.setText(item.getTitle());
                // Only the code is stored here; UiTaskRunnable action 0 turns statusCode into the
                // actual date range when it filters.
                f.statusCode = item.type;
                f.startScan();
                break;
            }
            case 2: {
                CleanSimilarMediaActivity m = (CleanSimilarMediaActivity) this.target;
                EventLogger.logDetailAction(m, 4, position + 1);
                m.timeFilterText.setText(item.getTitle());
                int newType = item.type;
                // The selection is reset only when the filter actually changes, so picking the
                // current option again keeps the user's checked items.
                if (m.timeFilter != newType) {
                    m.resetSelection();
                    m.timeFilter = newType;
                }
                // The loading indicator is switched on before the reload, which is requested 500
                // ms later.
                m.showLoading(true);
                m.loadDelayed(500L, false);
                break;
            }
            case 3: {
                MediaListViewActivity m = (MediaListViewActivity) this.target;
                EventLogger.logDetailAction(m, m.mediaType, position + 1);
                m.timeFilterText.setText(item.getTitle());
                m.timeFilter = item.type;
                m.loadData();
                break;
            }
            case 4: {
                ActionClickListener listener = (ActionClickListener) this.target;
                int modeId = item.type;
                ScanResultFragment fragment = listener.host;
                fragment.viewMode = modeId;
                fragment.endTime = 0L;
                // A type outside 200 to 203 leaves startTime at its previous value, while viewMode
                // and endTime still change.
                switch (modeId) {
                    case 200:
                        fragment.startTime = 0L;
                        break;
                    case 201:
                        fragment.startTime = SdkUtils.getMidnightMonthsAgo(1);
                        break;
                    case 202:
                        fragment.startTime = SdkUtils.getMidnightMonthsAgo(6);
                        break;
                    case 203:
                        fragment.startTime = SdkUtils.getMidnightMonthsAgo(24);
                        break;
                }
                fragment.summaryText.setText(item.getTitle());
                fragment.loadData(true);
                // Logged after the reload starts, with fixed event id 91 for this fragment; the
                // default kind uses 92.
                EventLogger.logDetailAction(fragment.getContext(), 91, position + 1);
                break;
            }
            default: {
                int filterId = item.type;
                RecoveryResultFragment f = (RecoveryResultFragment) this.target;
                // The default kind stores the same month-based timestamps in filterMinSize and
                // zeroes filterMaxSize, matching case 4's handling of startTime and endTime.
                f.filterMode = filterId;
                f.filterMaxSize = 0L;
                switch (filterId) {
                    case 200:
                        f.filterMinSize = 0L;
                        break;
                    case 201:
                        f.filterMinSize = SdkUtils.getMidnightMonthsAgo(1);
                        break;
                    case 202:
                        f.filterMinSize = SdkUtils.getMidnightMonthsAgo(6);
                        break;
                    case 203:
                        f.filterMinSize = SdkUtils.getMidnightMonthsAgo(24);
                        break;
                }
                f.sizeText.setText(item.getTitle());
                f.loadResults();
                EventLogger.logDetailAction(f.getContext(), 92, position + 1);
                break;
            }
        }
    }

    /**
     * Applies a custom range, copying item.startTime and item.endTime onto the target instead of
     * computing them. Kinds 0 to 3 label the control with a fixed all-time string, while kind 4
     * and the default show the item's title.
     */
    @Override
    public void onSelect(int idx, TimedItem item) {
        switch (this.kind) {
            case 0: {
                BaseMediaListActivity m = (BaseMediaListActivity) this.target;
                EventLogger.logDetailAction(m, m.getMediaType(), idx + 1);
                m.cleanTextView.setText(R.string.filter_all_time);
                m.timeFilter = item.type;
                long start = item.startTime;
                m.startTime = start;
                long end = item.endTime;
                m.endTime = end;
                m.loadData2();
                break;
            }
            case 1: {
                BaseFileListActivity f = (BaseFileListActivity) this.target;
                EventLogger.logDetailAction(f, f.fileType, idx + 1);
                f.statusText.setText(R.string.filter_all_time);
                int custom = item.type;
                // statusCode receives the custom item's type, and the start and end are copied so
                // UiTaskRunnable can use them for its custom-range case.
                f.statusCode = custom;
                long start = item.startTime;
                f.scanStartTime = start;
                long end = item.endTime;
                f.scanEndTime = end;
                f.startScan();
                break;
            }
            case 2: {
                CleanSimilarMediaActivity m = (CleanSimilarMediaActivity) this.target;
                EventLogger.logDetailAction(m, 4, idx + 1);
                m.timeFilterText.setText(R.string.filter_all_time);
                long start = item.startTime;
                m.startTime = start;
                long end = item.endTime;
                m.endTime = end;
                int newType = item.type;
                // As in onOptionSelected, the selection is cleared only when the filter type
                // changes.
                if (m.timeFilter != newType) {
                    m.resetSelection();
                    m.timeFilter = newType;
                }
                m.showLoading(true);
                m.loadDelayed(500L, false);
                break;
            }
            case 3: {
                MediaListViewActivity m = (MediaListViewActivity) this.target;
                EventLogger.logDetailAction(m, m.mediaType, idx + 1);
                m.timeFilterText.setText(R.string.filter_all_time);
                int custom = item.type;
                m.timeFilter = custom;
                long start = item.startTime;
                m.startTime = start;
                long end = item.endTime;
                m.endTime = end;
                m.loadData();
                break;
            }
            case 4: {
                ActionClickListener listener = (ActionClickListener) this.target;
                int selectedView = item.type;
                ScanResultFragment fragment = listener.host;
                fragment.viewMode = selectedView;
                long start = item.startTime;
                // Kind 4 writes the same range into both minSize/maxSize and startTime/endTime, so
                // the two pairs match after a custom pick.
                fragment.minSize = start;
                long end = item.endTime;
                fragment.maxSize = end;
                fragment.startTime = start;
                fragment.endTime = end;
                fragment.summaryText.setText(item.getTitle());
                fragment.loadData(true);
                EventLogger.logDetailAction(fragment.getContext(), 91, idx + 1);
                break;
            }
            default: {
                int selectedView = item.type;
                RecoveryResultFragment f = (RecoveryResultFragment) this.target;
                f.filterMode = selectedView;
                long start = item.startTime;
                f.filterStartTime = start;
                long end = item.endTime;
                f.filterEndTime = end;
                // The default kind likewise copies the range into both the filter time fields and
                // filterMinSize/filterMaxSize.
                f.filterMinSize = start;
                f.filterMaxSize = end;
                f.sizeText.setText(item.getTitle());
                f.loadResults();
                EventLogger.logDetailAction(f.getContext(), 92, idx + 1);
                break;
            }
        }
    }
}
