/*
 * Groups saved scan records by thumbnail path, filters each group by the activity's size and time
 * settings, and builds a flat header-plus-children list for display. On a run where groupMap is
 * empty, it loads every record from RecordDao into groupMap; later runs reuse that map. Groups
 * with at least two passing items go into groupedResults. Each group is then written to
 * pendingItems as a header item followed by its children, and resultMap receives the same groups.
 * The run ends by sending message 10 after delayMillis, or message 11 after 300 ms when
 * forceRefresh is set, to the activity's handler.
 */
package app.activity.actions;

import android.text.TextUtils;

import db.RecordCache;
import ads2.Logger2;
import melbenex.photosrecovery.allrecovery.activity.CleanSimilarMediaActivity;
import app.platform2.MediaFileUtils;
import app.callback.IndexComparator;
import app.storage.RecordDao;
import app.storage.ScanResultItem;
import text.StringDecoder;
import app.utils.SdkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class CleanSimilarMediaScanTask implements Runnable {
    public final CleanSimilarMediaActivity activity;
    public final long delayMillis;
    public final boolean forceRefresh;

    public CleanSimilarMediaScanTask(CleanSimilarMediaActivity activity, long delayMillis, boolean forceRefresh) {
        this.activity = activity;
        this.delayMillis = delayMillis;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void run() {
        CleanSimilarMediaActivity activity = this.activity;
        // The database is queried only while groupMap is empty, so emptying groupMap is what makes
        // the next run reload records.
        if (activity.groupMap.isEmpty()) {
            ArrayList records = RecordDao.getInstance().queryAll();
            Logger2.log(StringDecoder.decodeText("", ""),
                    StringDecoder.decodeText("", "") + records.size());
            // Returning here skips the clearing below, so pendingItems, groupedResults and
            // resultMap keep their earlier contents; the handler still gets message 10.
            if (records.isEmpty()) {
                RecordCache.getInstance().clear();
                activity.handler.sendEmptyMessageDelayed(10, this.delayMillis);
                return;
            }
            Iterator recordIterator = records.iterator();
            while (recordIterator.hasNext()) {
                ScanResultItem next = (ScanResultItem) recordIterator.next();
                if (next != null) {
                    String thumbnailPath = next.thumbnailPath;
                    // Records with a null or empty thumbnailPath are skipped; the rest are
                    // appended under their path. For example, three records with path "a" give
                    // groupMap {"a": [r1, r2, r3]}.
                    if (!TextUtils.isEmpty(thumbnailPath)) {
                        ArrayList arrayList = (ArrayList) activity.groupMap.get(thumbnailPath);
                        if (arrayList == null) {
                            arrayList = new ArrayList();
                        }
                        arrayList.add(next);
                        activity.groupMap.put(thumbnailPath, arrayList);
                    }
                }
            }
        }
        // All three output collections are rebuilt from scratch on each run.
        activity.pendingItems.clear();
        activity.groupedResults.clear();
        activity.resultMap.clear();
        Set entrySet = activity.groupMap.entrySet();
        int sizeFilter = activity.sizeFilter;
        long minSize = 0;
        long maxSize = Long.MAX_VALUE;
        // sizeFilter 1 leaves both bounds open. 2 sets only the upper bound, getBytesForUnits(1).
        // 3 bounds from getBytesForUnits(1) to getBytesForUnits(5). 4 sets only the lower bound,
        // getBytesForUnits(5). Any other value also leaves both bounds open.
        if (sizeFilter != 1) {
            if (sizeFilter == 2) {
                maxSize = MediaFileUtils.getBytesForUnits(1);
            } else if (sizeFilter == 3) {
                minSize = MediaFileUtils.getBytesForUnits(1);
                maxSize = MediaFileUtils.getBytesForUnits(5);
            } else if (sizeFilter == 4) {
                minSize = MediaFileUtils.getBytesForUnits(5);
            }
        }
        long minTime = 0;
        long maxTime = Long.MAX_VALUE;
        int timeFilter = activity.timeFilter;
        // timeFilter 200 leaves the window open. 201, 202 and 203 run from
        // SdkUtils.getMidnightMonthsAgo with 1, 6 or 24 up to the current time. 204 uses the
        // activity's customStart and customEnd. Any other value also leaves the window open.
        if (timeFilter != 200) {
            switch (timeFilter) {
                case 201:
                    minTime = SdkUtils.getMidnightMonthsAgo(1);
                    maxTime = System.currentTimeMillis();
                    break;
                case 202:
                    minTime = SdkUtils.getMidnightMonthsAgo(6);
                    maxTime = System.currentTimeMillis();
                    break;
                case 203:
                    minTime = SdkUtils.getMidnightMonthsAgo(24);
                    maxTime = System.currentTimeMillis();
                    break;
                case 204:
                    minTime = activity.customStart;
                    maxTime = activity.customEnd;
                    break;
            }
        }
        Iterator entryIterator = entrySet.iterator();
        while (entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) entryIterator.next();
            // A path with a single record can never form a group, so it is skipped without
            // touching its item's selection.
            if (entry.getValue() != null && ((ArrayList) entry.getValue()).size() > 1) {
                ArrayList arrayList2 = new ArrayList();
                ArrayList items = (ArrayList) entry.getValue();
                Iterator itemIterator = items.iterator();
                while (itemIterator.hasNext()) {
                    ScanResultItem singleItem = (ScanResultItem) itemIterator.next();
                    long createdTime = singleItem.createdTime;
                    if (createdTime >= minSize && createdTime <= maxSize) {
                        long modifiedTime = singleItem.modifiedTime;
                        // The time bounds are inclusive. Each item's selection is set true when it
                        // passes both checks and false otherwise.
                        if (modifiedTime >= minTime && modifiedTime <= maxTime) {
                            arrayList2.add(singleItem);
                            activity.updateSelection(singleItem, true);
                            continue;
                        }
                    }
                    activity.updateSelection(singleItem, false);
                }
                // A group needs two passing items; a lone survivor is unselected again. For
                // example, a path with three records of which only one passes produces no group,
                // and all three end unselected.
                if (arrayList2.size() < 2) {
                    if (!arrayList2.isEmpty()) {
                        activity.updateSelection((ScanResultItem) arrayList2.get(0), false);
                    }
                } else {
                    // After sorting with IndexComparator, the first child supplies the header's
                    // time and is the one marked isHidden.
                    Collections.sort(arrayList2, new IndexComparator(24));
                    // The header is a new item, not a stored record: it is selected and named by
                    // the thumbnail path. It takes the first child's modifiedTime as both
                    // modifiedTime and startOffset, and every child shares that startOffset.
                    ScanResultItem parentItem = new ScanResultItem();
                    parentItem.selected = true;
                    parentItem.thumbnailPath = (String) entry.getKey();
                    parentItem.name = (String) entry.getKey();
                    long modifiedTime3 = ((ScanResultItem) arrayList2.get(0)).modifiedTime;
                    parentItem.modifiedTime = modifiedTime3;
                    parentItem.startOffset = modifiedTime3;
                    for (int index = 0; index < arrayList2.size(); index++) {
                        ScanResultItem childItem = (ScanResultItem) arrayList2.get(index);
                        childItem.isHidden = index == 0;
                        childItem.startOffset = modifiedTime3;
                    }
                    activity.groupedResults.put(parentItem, arrayList2);
                }
            }
        }
        Iterator resultIterator = activity.groupedResults.entrySet().iterator();
        // The header of the group at position i gets groupType i, and its children get i+1. Traced
        // for two groups: header 0, children 1, then header 1, children 2.
        int groupIndex = 0;
        while (resultIterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) resultIterator.next();
            ScanResultItem headerData = (ScanResultItem) mapEntry.getKey();
            int nextGroupIndex = groupIndex + 1;
            headerData.groupType = groupIndex;
            Iterator childIterator = ((ArrayList) mapEntry.getValue()).iterator();
            while (childIterator.hasNext()) {
                ((ScanResultItem) childIterator.next()).groupType = nextGroupIndex;
            }
            // pendingItems ends as header, children, next header, children, in groupedResults
            // iteration order.
            activity.pendingItems.add(headerData);
            activity.pendingItems.addAll((ArrayList) mapEntry.getValue());
            groupIndex = nextGroupIndex;
        }
        StringBuilder logMessage = new StringBuilder();
        logMessage.append(StringDecoder.decodeText("", ""));
        logMessage.append(activity.pendingItems.size());
        Logger2.info(logMessage.toString());
        // The record cache is cleared only when nothing is listed while both filters are at their
        // open values (timeFilter 200, sizeFilter 1); an empty result under a narrower filter
        // keeps the cache.
        if (activity.pendingItems.isEmpty()) {
            if (activity.timeFilter == 200 && activity.sizeFilter == 1) {
                RecordCache.getInstance().clear();
            }
        }
        // resultMap is filled only after pendingItems is complete and holds the same
        // header-to-children entries as groupedResults.
        activity.resultMap.putAll(activity.groupedResults);
        if (this.forceRefresh) {
            activity.handler.sendEmptyMessageDelayed(11, 300L);
        } else {
            activity.handler.sendEmptyMessageDelayed(10, this.delayMillis);
        }
    }
}
