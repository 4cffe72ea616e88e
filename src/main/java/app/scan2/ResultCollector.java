/*
 * Builds a final, ordered list of DirGroup entries from four static maps filled during a scan.
 * collectGroups adds at most one empty-folder group (type 3) and one file group (type 0), each
 * looked up by a fixed key. It then adds every non-empty list from the main and secondary maps as
 * type 1 and type 2 groups, with each batch sorted by addGroupsSorted. The items inside every
 * group are then re-sorted. If the scan is not cancelled, the groups go into the target and all
 * four maps are cleared.
 */
package app.scan2;

import app.callback.IndexComparator;
import ads2.AppHelper;
import groups.DirGroup;
import app.util.ListUtils;
import app.scan.FeatureFlags;
import app.scan.ScanResultGrouper;
import app.util.SortComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public abstract class ResultCollector {
    public static HashMap cacheMap = new HashMap();
    public static final ArrayList allResults = new ArrayList();
    public static final ArrayList selectedItems = new ArrayList();
    public static final HashMap fileGroups = new HashMap();
    public static final HashMap emptyGroups = new HashMap();
    public static final HashMap mainGroups = new HashMap();
    public static final HashMap secondaryGroups = new HashMap();

    /**
     * The target is cleared up front, so a run cancelled at any check returns with it empty while
     * the four maps keep their contents.
     */
    public static void collectGroups(ArrayList target) {
        HashMap secondary = secondaryGroups;
        HashMap main = mainGroups;
        HashMap files = fileGroups;
        HashMap empty = emptyGroups;
        try {
            target.clear();
            int grouperValue = ScanResultGrouper.NONE;
            // Stop as soon as the scan has been cancelled
            if (FeatureFlags.INSTANCE.cancelled) {
                return;
            }
            ArrayList groups = new ArrayList();
            ArrayList emptyList = (ArrayList) empty.get(AppHelper.decodeText("", ""));
            if (ListUtils.isNotEmpty(emptyList)) {
                groups.add(new DirGroup(AppHelper.decodeText("", ""), emptyList, emptyList.size(), 3));
            }
            ArrayList fileList = (ArrayList) files.get(AppHelper.decodeText("", ""));
            if (fileList != null && fileList.size() > 0) {
                groups.add(new DirGroup(AppHelper.decodeText("", ""), fileList, fileList.size(), 0));
            }
            // Shallow copies are iterated, so later changes to the map structures do not affect
            // this pass. The lists inside the copies are the same objects as in the originals.
            HashMap mainCopy = new HashMap(main);
            HashMap secondaryCopy = new HashMap(secondary);
            addGroupsSorted(groups, mainCopy, 1);
            addGroupsSorted(groups, secondaryCopy, 2);
            ArrayList sortBuffer = new ArrayList();
            Iterator it = groups.iterator();
            while (it.hasNext()) {
                DirGroup dirGroup = (DirGroup) it.next();
                if (!FeatureFlags.INSTANCE.cancelled) {
                    if (dirGroup != null) {
                        ArrayList items = dirGroup.items;
                        if (items != null) {
                            // Sorting goes through a reusable buffer and is written back into the
                            // group's own list, so each DirGroup keeps its list object with the
                            // new order.
                            sortBuffer.clear();
                            sortBuffer.addAll(items);
                            Collections.sort(sortBuffer, new IndexComparator(26));
                            items.clear();
                            items.addAll(sortBuffer);
                        }
                    } else {
                        continue;
                    }
                } else {
                    // A cancellation between groups leaves earlier groups sorted but publishes
                    // nothing.
                    return;
                }
            }
            if (FeatureFlags.INSTANCE.cancelled) {
                return;
            }
            // The maps are emptied only after the last cancellation check, once their groups are
            // already in the target.
            target.clear();
            target.addAll(groups);
            empty.clear();
            files.clear();
            main.clear();
            secondary.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes one group per key whose list is non-empty, using the list size as its count and the
     * given type. The groups are sorted with SortComparator(17) and appended after whatever the
     * target already holds. A cancellation partway through returns without appending any of this
     * batch.
     */
    public static void addGroupsSorted(ArrayList target, HashMap map, int type) {
        ArrayList groups = new ArrayList();
        for (String key : (Set<String>) map.keySet()) {
            int grouperValue = ScanResultGrouper.NONE;
            if (!FeatureFlags.INSTANCE.cancelled) {
                ArrayList list = (ArrayList) map.get(key);
                if (list != null && list.size() > 0) {
                    groups.add(new DirGroup(key, list, list.size(), type));
                }
            } else {
                return;
            }
        }
        Collections.sort(groups, new SortComparator(17));
        target.addAll(groups);
    }
}
