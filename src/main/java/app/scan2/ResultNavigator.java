/*
 * Holds the per-category result collections shared by the result screens and helps those screens
 * react when items go away. isCategoryEmpty maps a category number to one collection.
 * finishToMainIfEmpty uses it to send the user back to MainActivity and finish the current screen.
 * removeItemFromGroups removes an item from a list of groups and drops groups left empty.
 */
package app.scan2;

import app.storage.ScanResultItem;

import android.content.Intent;

import ads.model.BaseStorageActivity;
import melbenex.photosrecovery.allrecovery.MainActivity;
import melbenex.photosrecovery.allrecovery.ui.act.SelmeVioResultActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import groups.DirGroup;

public abstract class ResultNavigator {
    public static final ArrayList photoItems = new ArrayList();
    public static final ArrayList videoItems = new ArrayList();
    public static final ArrayList audioItems = new ArrayList();
    public static final ArrayList documentItems = new ArrayList();
    public static final ConcurrentHashMap cacheEntries = new ConcurrentHashMap();
    public static final ArrayList screenshotItems = new ArrayList();
    public static final ArrayList largeFileItems = new ArrayList();
    public static final ArrayList emptyFolderItems = new ArrayList();
    public static final ArrayList residualItems = new ArrayList();

    /**
     * Returns true only when it has finished the activity, so the caller can stop further work.
     * The finish still happens if starting MainActivity throws, because that exception is
     * swallowed.
     */
    public static boolean finishToMainIfEmpty(BaseStorageActivity activity, int category) {
        if (isCategoryEmpty(category)) {
            try {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.addFlags(268468224);
                activity.startActivity(intent);
            } catch (Exception e) {
            }
            activity.finish();
            return true;
        }
        return false;
    }

    /**
     * Categories 1, 2, 3, 4, 5 and 8 check large files, screenshots, empty folders, cache entries,
     * SelmeVioResultActivity's selected categories and residual items. Any other number reports
     * not empty, so those screens stay open.
     */
    public static boolean isCategoryEmpty(int category) {
        if (category == 1) {
            return ResultNavigator.largeFileItems.isEmpty();
        }
        if (category == 2) {
            return ResultNavigator.screenshotItems.isEmpty();
        }
        if (category == 3) {
            return ResultNavigator.emptyFolderItems.isEmpty();
        }
        if (category == 4) {
            return ResultNavigator.cacheEntries.isEmpty();
        }
        if (category == 5) {
            return SelmeVioResultActivity.selectedCategories.isEmpty();
        }
        if (category == 8) {
            return ResultNavigator.residualItems.isEmpty();
        }
        return false;
    }

    /**
     * Iterator.remove lets groups be pruned during the loop. Any group whose items are null or
     * empty is dropped even if it never held the item. A group that held the item loses one equal
     * occurrence and is dropped if that empties it.
     */
    public static void removeItemFromGroups(ScanResultItem item, ArrayList groups) {
        if (groups.isEmpty()) {
            return;
        }
        Iterator it = groups.iterator();
        while (it.hasNext()) {
            DirGroup group = (DirGroup) it.next();
            ArrayList items = group.items;
            if (items == null || items.size() == 0) {
                it.remove();
            } else {
                if (group.items.contains(item)) {
                    group.items.remove(item);
                    if (group.items.size() == 0) {
                        it.remove();
                    }
                }
            }
        }
    }
}
