/*
 * Sorts scan results into named groups held in static maps of ResultCollector, one item per
 * categorize call. The first call for the active mode builds the ordered title list, first filling
 * ResultCollector.selectedItems and cacheMap with a default table of titles and string lists if
 * the shared list is still empty. Each item then goes into one shared media bucket, into a starred
 * bucket if checked, and into either the first title whose strings occur in its uppercased
 * directory path or a secondary group keyed by the request's groupKey. Each group key is added
 * once to ResultCollector.allResults when its group is first missing.
 */
package app.scan;

import ads2.AppHelper;
import app.scan2.ResultCollector;
import app.storage.ScanResultItem;
import app.ui.AppContextHolder;
import app.work.RequestHolder;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.ui.act.scanning.CommonFileScanningActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScanResultGrouper {
    public static final int NONE = 0;

    static {
        // Runs once when the class loads; the decoded value is discarded.
        AppHelper.decodeText("", "");
    }

    public CommonFileScanningActivity activity;

    public final AtomicBoolean running = new AtomicBoolean(true);
    public int totalCount;
    public int count;
    public boolean scanning;

    public int position;
    public boolean ready = false;
    public boolean paused = false;
    public boolean enabled;
    public boolean cancelled;
    public boolean deepScanEnabled;
    public long lastUpdateTime;
    public int selectedCount;
    public final android.graphics.BitmapFactory.Options decodeOptions
        = new android.graphics.BitmapFactory.Options();

    public final ArrayList groupTitles = new ArrayList();
    public java.io.File[] files;
    /**
     * categorize does nothing unless its mode argument equals this value, so with the initial -1 a
     * caller must set it first or pass -1.
     */
    public int currentPosition = -1;

    /**
     * req.item must be a ScanResultItem with a non-null path, since it is cast and uppercased
     * without checks; req.groupKey is cast to String only when no title matches.
     */
    public final void categorize(RequestHolder req, int mode) {
        if (currentPosition != mode) return;

        // Titles are copied into this instance only once, so later changes to
        // ResultCollector.selectedItems are not seen while groupTitles is non-empty; their order
        // sets match priority in the loop below.
        ArrayList titles = groupTitles;
        if (titles.isEmpty()) {
            ArrayList selected = ResultCollector.selectedItems;
            // The default table is written only when the shared list is empty, so a list filled
            // elsewhere is reused as is, and its titles need entries in cacheMap to ever match.
            if (selected.isEmpty()) {
                // Created lazily because the defaults below write into it; an existing map is kept
                // and added to.
                if (ResultCollector.cacheMap == null) {
                    ResultCollector.cacheMap = new HashMap();
                }
                ArrayList videoExts = new ArrayList();
                videoExts.add(AppHelper.decodeText("", ""));
                selected.add(AppHelper.decodeText("", ""));
                ResultCollector.cacheMap.put(AppHelper.decodeText("", ""), videoExts);
                ArrayList imageExts = new ArrayList();
                imageExts.add(AppHelper.decodeText("", ""));
                selected.add(AppHelper.decodeText("", ""));
                ResultCollector.cacheMap.put(AppHelper.decodeText("", ""), imageExts);
                ArrayList audioExts = new ArrayList();
                audioExts.add(AppHelper.decodeText("", ""));
                selected.add(AppHelper.decodeText("", ""));
                ResultCollector.cacheMap.put(AppHelper.decodeText("", ""), audioExts);
                ArrayList docExts = new ArrayList();
                docExts.add(AppHelper.decodeText("", ""));
                selected.add(AppHelper.decodeText("", ""));
                ResultCollector.cacheMap.put(AppHelper.decodeText("", ""), docExts);
                ArrayList apkExts = new ArrayList();
                apkExts.add(AppHelper.decodeText("", ""));
                selected.add(AppHelper.decodeText("", ""));
                ResultCollector.cacheMap.put(AppHelper.decodeText("", ""), apkExts);
                ArrayList archiveExts = new ArrayList();
                archiveExts.add(AppHelper.decodeText("", ""));
                selected.add(AppHelper.decodeText("", ""));
                ResultCollector.cacheMap.put(AppHelper.decodeText("", ""), archiveExts);
                ArrayList eBookExts = new ArrayList();
                eBookExts.add(AppHelper.decodeText("", ""));
                selected.add(AppHelper.decodeText("", ""));
                ResultCollector.cacheMap.put(AppHelper.decodeText("", ""), eBookExts);
                ArrayList webExts = new ArrayList();
                webExts.add(AppHelper.decodeText("", ""));
                webExts.add(AppHelper.decodeText("", ""));
                // Uses the localized resource when an app context exists, otherwise a decoded
                // fallback; the same string becomes both the list entry and the map key, so the
                // lookup in the loop finds its list.
                String webTitle = AppContextHolder.getAppContext() != null
                    ? AppContextHolder.getAppContext().getString(R.string.t_rs_file_type_web)
                    : AppHelper.decodeText("", "");
                selected.add(webTitle);
                ResultCollector.cacheMap.put(webTitle, webExts);
                ArrayList databaseExts = new ArrayList();
                databaseExts.add(AppHelper.decodeText("", ""));
                databaseExts.add(AppHelper.decodeText("", ""));
                String databaseTitle = AppContextHolder.getAppContext() != null
                    ? AppContextHolder.getAppContext().getString(R.string.t_rs_file_type_database)
                    : AppHelper.decodeText("", "");
                selected.add(databaseTitle);
                ResultCollector.cacheMap.put(databaseTitle, databaseExts);
                ArrayList calendarExts = new ArrayList();
                calendarExts.add(AppHelper.decodeText("", ""));
                selected.add(AppHelper.decodeText("", ""));
                ResultCollector.cacheMap.put(AppHelper.decodeText("", ""), calendarExts);
                ArrayList dataExts = new ArrayList();
                dataExts.add(AppHelper.decodeText("", ""));
                String dataTitle = AppContextHolder.getAppContext() != null
                    ? AppContextHolder.getAppContext().getString(R.string.t_rs_file_type_data)
                    : AppHelper.decodeText("", "");
                selected.add(dataTitle);
                ResultCollector.cacheMap.put(dataTitle, dataExts);
                ArrayList scriptExts = new ArrayList();
                scriptExts.add(AppHelper.decodeText("", ""));
                String scriptTitle = AppContextHolder.getAppContext() != null
                    ? AppContextHolder.getAppContext().getString(R.string.t_rs_file_type_script)
                    : AppHelper.decodeText("", "");
                selected.add(scriptTitle);
                ResultCollector.cacheMap.put(scriptTitle, scriptExts);
                ArrayList extraExts = new ArrayList();
                extraExts.add(AppHelper.decodeText("", ""));
                String extraTitle = AppContextHolder.getAppContext() != null
                    ? AppContextHolder.getAppContext().getString(R.string.other_documents)
                    : AppHelper.decodeText("", "");
                selected.add(extraTitle);
                ResultCollector.cacheMap.put(extraTitle, extraExts);
                ArrayList otherExts = new ArrayList();
                otherExts.add(AppHelper.decodeText("", ""));
                selected.add(AppHelper.decodeText("", ""));
                ResultCollector.cacheMap.put(AppHelper.decodeText("", ""), otherExts);
            }
            titles.addAll(selected);
        }

        java.util.HashMap cacheMap = ResultCollector.cacheMap;
        ScanResultItem resultItem = (ScanResultItem) req.item;
        // Checked items are also appended to a fixed bucket in ResultCollector.emptyGroups; there
        // is no contains check here, so categorizing the same checked item twice adds it twice.
        if (resultItem.isChecked) {
            java.util.HashMap starredGroups = ResultCollector.emptyGroups;
            java.util.ArrayList starredItems = (java.util.ArrayList) starredGroups.get(AppHelper.decodeText("", ""));
            if (starredItems == null) {
                starredItems = new java.util.ArrayList();
            }
            starredItems.add((ScanResultItem) req.item);
            starredGroups.put(AppHelper.decodeText("", ""), starredItems);
        }
        // Every item, matched or not, is also kept once in one fixed bucket of
        // ResultCollector.fileGroups.
        java.util.HashMap mediaGroups = ResultCollector.fileGroups;
        java.util.ArrayList mediaItems = (java.util.ArrayList) mediaGroups.get(AppHelper.decodeText("", ""));
        java.util.ArrayList topLevel = ResultCollector.allResults;
        // A missing bucket means its key has not been registered yet, so the key goes into
        // allResults once before a fresh list is made.
        if (mediaItems == null) {
            if (!topLevel.contains(AppHelper.decodeText("", ""))) {
                topLevel.add(AppHelper.decodeText("", ""));
            }
            mediaItems = new java.util.ArrayList();
        }
        if (!mediaItems.contains(resultItem)) {
            mediaItems.add(resultItem);
        }
        mediaGroups.put(AppHelper.decodeText("", ""), mediaItems);
        boolean matched = false;
        // The first title whose strings match wins and the loop stops, so an item lands in at most
        // one main group.
        for (String title : (java.util.ArrayList<String>) titles) {
            java.util.HashMap mainGroups = ResultCollector.mainGroups;
            java.util.ArrayList matchedItems = (java.util.ArrayList) mainGroups.get(title);
            if (matchedItems == null) {
                // This runs for each title examined before a match, so titles whose groups stay
                // empty are still registered in allResults.
                if (!topLevel.contains(title)) {
                    topLevel.add(title);
                }
                matchedItems = new java.util.ArrayList();
            }
            java.util.ArrayList extensions = (java.util.ArrayList) ResultCollector.cacheMap.get(title);
            // A title with no list, or an empty one, is skipped and can never match.
            if (extensions != null && !extensions.isEmpty()) {
                Iterator iterator = extensions.iterator();
                while (iterator.hasNext()) {
                    String extension = (String) iterator.next();
                    // Only the directory part is compared, trailing separator included: for
                    // "/storage/DCIM/a.jpg" the uppercased path is "/STORAGE/DCIM/A.JPG",
                    // lastIndexOf gives 13 and dirPath is "/STORAGE/DCIM/", so text only in the
                    // file name does not match. With no separator, slashIndex is -1 and dirPath is
                    // empty.
                    int slashIndex = resultItem.path.toUpperCase(java.util.Locale.ROOT).lastIndexOf(java.io.File.separator);
                    String dirPath = resultItem.path
                        .toUpperCase(java.util.Locale.ROOT).substring(0, slashIndex + 1);
                    // Matching is a case-insensitive substring test; if the item is already in
                    // this title's list the test fails, so a re-categorized item falls through to
                    // later titles and possibly to the secondary group.
                    if (dirPath.contains(extension.toUpperCase(java.util.Locale.ROOT)) && !matchedItems.contains(resultItem)) {
                        matchedItems.add(resultItem);
                        matched = true;
                        break;
                    }
                }
                if (matched) {
                    mainGroups.put(title, matchedItems);
                    break;
                }
            }
        }
        // Items no title claims go to ResultCollector.secondaryGroups under the request's own key,
        // which is registered in allResults the first time and holds each item once.
        if (!matched) {
            String otherKey = (String) req.groupKey;
            java.util.HashMap otherGroups = ResultCollector.secondaryGroups;
            java.util.ArrayList otherItems = (java.util.ArrayList) otherGroups.get(otherKey);
            if (otherItems == null) {
                if (!topLevel.contains(otherKey)) {
                    topLevel.add(otherKey);
                }
                otherItems = new java.util.ArrayList();
            }
            if (!otherItems.contains(resultItem)) {
                otherItems.add(resultItem);
            }
            otherGroups.put(otherKey, otherItems);
        }
    }

    // How many result groups the last scan made.
    public static int groupCount;
}
