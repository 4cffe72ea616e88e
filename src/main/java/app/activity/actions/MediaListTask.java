/*
 * Runs one of five jobs on the media list screen, chosen by mode: an info toast, rebuilding the
 * filtered list, showing the info dialog, matching the first row to the header height, or
 * reloading. The filter pass fills the activity's filteredItems from mediaItems through up to
 * three range filters, then sends handler message 11 so the screen can redraw from the new list.
 * Each pass also consumes the pendingDeselect flag set by the delete flow and recounts
 * hiddenCount.
 */
package app.activity.actions;

import melbenex.photosrecovery.allrecovery.R;
import java.util.ArrayList;

import app.media.adapter.MediaSectionAdapter;
import ads2.AppHelper;
import ads2.Logger2;
import ads.model.Initializer;
import app.platform2.MediaFileUtils;
import app.storage.ScanResultItem;
import app.text.TextDecoder;
import app.utils.SdkUtils;

import melbenex.photosrecovery.allrecovery.activity.MediaListViewActivity;

public final class MediaListTask implements Runnable {

    public final int mode;
    public final MediaListViewActivity activity;

    public MediaListTask(MediaListViewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {

        MediaListViewActivity activity = this.activity;

        switch (mode) {

            case 0:
                AppHelper.showInfoIconToast(
                        activity,
                        activity.getString(R.string.share_app_text)
                );
                return;

            /* ====================== case: build filtered list ====================== */
            case 1: {

                // Reset first because every pass recounts hidden items from scratch.
                activity.hiddenCount = 0;

                ArrayList<ScanResultItem> allItems = activity.mediaItems;

                // Items are loaded only when the cached list is empty; a null or empty load leaves
                // it empty, so the pass yields no results.
                if (allItems.isEmpty()) {

                    ArrayList loaded = Initializer.loadItems(activity.mediaType);

                    if (loaded != null && !loaded.isEmpty()) {
                        allItems.addAll(loaded);
                    }
                }

                // The delete flow sets this flag, so the first rebuild after it unselects every
                // item once and clears the flag.
                if (activity.pendingDeselect) {

                    for (ScanResultItem item : allItems) {
                        if (item != null) {
                            item.setSelect(false);
                        }
                    }

                    activity.pendingDeselect = false;
                }

                String sb = TextDecoder.decodeText("", "") +
                        allItems.size() +
                        TextDecoder.decodeText("", "") +
                        activity.mediaType;

                String logTag = activity.logTag;

                Logger2.log(logTag, sb);

                ArrayList<ScanResultItem> results = activity.filteredItems;
                // The output list is cleared and refilled in place, so the same list object holds
                // the rebuilt content.
                results.clear();

                int dateFilter = activity.dateFilter;
                long minCreated;
                long maxCreated;
                // Value 1 turns the created-time filter off; 2, 3 and 4 pick adjacent ranges whose
                // lower end is exclusive and upper end inclusive, as the test in the loop applies
                // them.
                if (dateFilter != 1) {
                    if (dateFilter == 2) {
                        maxCreated = MediaFileUtils.getBytesForUnits(1);
                        minCreated = 0L;
                    } else if (dateFilter == 3) {
                        minCreated = MediaFileUtils.getBytesForUnits(1);
                        maxCreated = MediaFileUtils.getBytesForUnits(5);
                    } else if (dateFilter == 4) {
                        minCreated = MediaFileUtils.getBytesForUnits(5);
                        maxCreated = Long.MAX_VALUE;
                    } else {
                        minCreated = 0L;
                        maxCreated = 0L;
                    }
                } else {
                    minCreated = 0L;
                    maxCreated = 0L;
                }

                int sizeFilter = activity.sizeFilter;
                int minLimit;
                int maxLimit = 0;
                // Value 100 turns the size filter off; 101 to 104 are adjacent ranges with both
                // ends inclusive, for example 102 keeps 300000 through 1200000, so exactly 300000
                // passes both 101 and 102.
                if (sizeFilter != 100) {
                    switch (sizeFilter) {
                        case 101:
                            minLimit = 0;
                            maxLimit = 300000;
                            break;
                        case 102:
                            minLimit = 300000;
                            maxLimit = 1200000;
                            break;
                        case 103:
                            minLimit = 1200000;
                            maxLimit = 3600000;
                            break;
                        case 104:
                            maxLimit = Integer.MAX_VALUE;
                            minLimit = 3600000;
                            break;
                        default:
                            minLimit = 0;
                            break;
                    }
                } else {
                    minLimit = 0;
                }

                int timeFilter = activity.timeFilter;
                long maxModified;
                long minModified;
                // Value 200 turns the modified-time filter off; 201 to 203 keep items from
                // midnight one, six or twenty-four months back up to now, and 204 uses the start
                // and end stored on the activity.
                if (timeFilter != 200) {
                    switch (timeFilter) {
                        case 201:
                            minModified = SdkUtils.getMidnightMonthsAgo(1);
                            maxModified = System.currentTimeMillis();
                            break;
                        case 202:
                            minModified = SdkUtils.getMidnightMonthsAgo(6);
                            maxModified = System.currentTimeMillis();
                            break;
                        case 203:
                            minModified = SdkUtils.getMidnightMonthsAgo(24);
                            maxModified = System.currentTimeMillis();
                            break;
                        case 204:
                            minModified = activity.customStart;
                            maxModified = activity.customEnd;
                            break;
                        default:
                            minModified = 0L;
                            maxModified = 0L;
                            break;
                    }
                } else {
                    minModified = 0L;
                    maxModified = 0L;
                }

                // keep only the items inside every active filter
                for (int index = 0; index < allItems.size(); index++) {

                    ScanResultItem entry = allItems.get(index);
                    Logger2.log(logTag, TextDecoder.decodeText("", "") + entry);

                    if (entry != null) {

                        // Created time must be above minCreated and no more than maxCreated.
                        if (activity.dateFilter != 1) {
                            long created = entry.createdTime;
                            if (created <= minCreated || created > maxCreated) {
                                Logger2.log(logTag,
                                        TextDecoder.decodeText("", "")
                                                + entry.createdTime);
                                continue;
                            }
                        }

                        if (activity.sizeFilter != 100) {
                            int limit = entry.sizeLimit;
                            // Both size bounds are inclusive, so an item with sizeLimit 1200000
                            // stays under filter 102.
                            if (limit < minLimit || limit > maxLimit) {
                                Logger2.log(logTag,
                                        TextDecoder.decodeText("", "")
                                                + entry.sizeLimit);
                                continue;
                            }
                        }

                        if (activity.timeFilter != 200) {
                            long modified = entry.modifiedTime;
                            // Modified time uses an inclusive start and an exclusive end, so an
                            // item stamped exactly at customEnd is dropped.
                            if (modified < minModified || modified >= maxModified) {
                                Logger2.log(logTag,
                                        TextDecoder.decodeText("", "")
                                                + entry.modifiedTime);
                                continue;
                            }
                        }

                        // Only media type 2 counts small or hidden files, and such items are still
                        // added to the results.
                        if (activity.mediaType == 2 && AppHelper.isSmallOrHiddenFile(entry)) {
                            activity.hiddenCount++;
                        }

                        results.add(entry);
                    }
                }

                Logger2.log(logTag, TextDecoder.decodeText("", "") + results.size());

                // Message 11 tells the activity's handler that the filtered list is ready.
                activity.handler.sendEmptyMessage(11);
                return;
            }

            case 2: {

                AppHelper.addDialogAsFragment(
                        activity,
                        activity.infoDialog
                );

                // The toast is queued on the same handler 200 ms later, after the dialog fragment
                // has been added.
                MediaListTask toastTask = new MediaListTask(
                        activity,
                        0
                );

                activity.handler.postDelayed(toastTask, 200L);

                // The selection is cleared after the dialog and toast have been queued.
                activity.adapter.selectAll(false);
                return;
            }

            case 3: {

                // grow the first item to the header's height
                int headerHeight = activity.headerView.getHeight();

                MediaSectionAdapter adapter = activity.adapter;

                // The first row only grows: with a 240 px header and itemHeight 180 it becomes 240
                // and row 0 is rebound, while a 150 px header leaves it alone; a null adapter
                // skips this step.
                if (adapter != null && headerHeight > adapter.itemHeight) {

                    adapter.itemHeight = headerHeight;

                    adapter.notifyItemChanged(0);
                }
                return;
            }

            default: {

                // prepareReload always runs first, and the reload itself waits behind
                // pendingRefresh while the screen is busy.
                activity.prepareReload();

                if (activity.isBusy) {
                    activity.pendingRefresh = true;
                } else {
                    activity.reload();
                }
                return;
            }
        }
    }
}
