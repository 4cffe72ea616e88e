/*
 * Runs one of six UI jobs for a file list activity, chosen by action code. Code 0 rebuilds
 * filteredItems from allItems by date range and sends message 11. Code 1 attaches the confirm
 * dialog and schedules a toast. Code 2 clears the selection and opens the recovery result, or
 * defers it while paused. Code 3 hides and empties the search bar. Code 4 finishes with result 503
 * when no items remain, or refreshes the page. Any other code shows a toast.
 */
package app.selmevio;

import melbenex.photosrecovery.allrecovery.R;
import android.content.Context;
import android.os.Handler;

import ads.model.Initializer;
import app.storage.ScanResultItem;
import app.utils.SdkUtils;
import app.text.TextDecoder;
import ads2.AppHelper;
import ads2.Logger2;

import java.util.ArrayList;
import java.util.Iterator;

public final class UiTaskRunnable implements Runnable {
    public final int action;
    public final BaseFileListActivity owner;

    public UiTaskRunnable(BaseFileListActivity owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void run() {
        BaseFileListActivity current = this.owner;
        switch (action) {
            case 0: {
                ArrayList<ScanResultItem> allItems = current.allItems;
                // An empty list is filled from the items Initializer holds for this file type; a
                // null or empty cache leaves it empty.
                if (allItems.isEmpty()) {
                    ArrayList<ScanResultItem> cached =
                            Initializer.loadItems(current.fileType);
                    if (cached != null && !cached.isEmpty()) {
                        allItems.addAll(cached);
                    }
                }
                // After ScanListener.onDone sets isInitialLoad, the first pass here deselects
                // every item and clears the flag, so the reset happens only once.
                if (current.isInitialLoad) {
                    Iterator<ScanResultItem> it = allItems.iterator();
                    while (it.hasNext()) {
                        ScanResultItem item = it.next();
                        item.setSelect(false);
                    }
                    current.isInitialLoad = false;
                }
                Logger2.log(TextDecoder.decodeText("", ""),
                                        TextDecoder.decodeText("", "") + current.statusCode);
                // Visibility 0 is View.VISIBLE; an open search bar is closed by posting action 3,
                // which runs later on the handler rather than inline.
                boolean searchVisible = current.searchGroup.getVisibility() == 0;
                Handler handler = current.uiHandler;
                if (searchVisible) {
                    handler.post(new UiTaskRunnable(current, 3));
                }
                ArrayList<ScanResultItem> filteredList = current.filteredItems;
                filteredList.clear();
                int code = current.statusCode;
                long rangeStart;
                long rangeEnd;
                // statusCode picks the range. 200 keeps everything. 201 to 203 run from
                // getMidnightMonthsAgo of 1, 6 or 24 months up to now. 204 uses scanStartTime and
                // scanEndTime. Any other code gives the range 0 to 0, which drops every item; for
                // example, code 205 keeps nothing.
                if (code != 200) {
                    switch (code) {
                        case 201:
                            rangeStart = SdkUtils.getMidnightMonthsAgo(1);
                            rangeEnd = System.currentTimeMillis();
                            break;
                        case 202:
                            rangeStart = SdkUtils.getMidnightMonthsAgo(6);
                            rangeEnd = System.currentTimeMillis();
                            break;
                        case 203:
                            rangeStart = SdkUtils.getMidnightMonthsAgo(24);
                            rangeEnd = System.currentTimeMillis();
                            break;
                        case 204:
                            rangeStart = current.scanStartTime;
                            rangeEnd = current.scanEndTime;
                            break;
                        default:
                            rangeStart = 0L;
                            rangeEnd = 0L;
                    }
                } else {
                    rangeStart = 0L;
                    rangeEnd = 0L;
                }
                // Keep only items whose modification time lies in the chosen range.
                for (int i = 0; i < allItems.size(); i++) {
                    ScanResultItem item = allItems.get(i);
                    // Null items, and items for which canSelectItem returns true, are left out
                    // before the date test.
                    if (item != null && !current.canSelectItem(item)) {
                        // The range is half-open: an item modified exactly at rangeStart is kept,
                        // and one exactly at rangeEnd is dropped.
                        if (current.statusCode != 200
                                && (item.modifiedTime < rangeStart || item.modifiedTime >= rangeEnd)) {
                            continue;
                        }
                        String tag = TextDecoder.decodeText("", "");
                        StringBuilder sb = new StringBuilder();
                        sb.append(TextDecoder.decodeText("", ""));
                        sb.append(i);
                        sb.append(TextDecoder.decodeText("", ""));
                        sb.append(item.modifiedTime);
                        Logger2.log(tag, sb.toString());
                        filteredList.add(item);
                    }
                }
                // Message 11 is sent once filtering ends, even when no item passed.
                handler.sendEmptyMessage(11);
                break;
            }
            case 1: {
                AppHelper.addDialogAsFragment(current, current.confirmDialog);
                Handler handler = current.uiHandler;
                // The toast (action 5 reaches the default branch) appears 200 ms later, and
                // clearSelection runs right after it is scheduled.
                handler.postDelayed(new UiTaskRunnable(current, 5), 200L);
                current.clearSelection();
                break;
            }
            case 2: {
                current.clearSelection();
                current.updateSelectionButtons();
                // While paused, pendingScan records the skipped open instead of touching the UI.
                if (current.isPaused) {
                    current.pendingScan = true;
                } else {
                    current.openRecoveryFinish();
                }
                break;
            }
            case 3:
                current.searchGroup.setVisibility(8);
                current.searchEdit.setText("");
                break;
            case 4: {
                ArrayList<ScanResultItem> remaining = current.allItems;
                if (remaining.isEmpty()) {
                    // With no items left, the screen ends with result code 503 for its caller;
                    // otherwise refreshItem is given pageSize.
                    current.setResult(503);
                    current.finish();
                } else {
                    current.pageController.refreshItem(current.pageSize);
                }
                break;
            }
            default: {
                Context ctx = current;
                String msg = ctx.getString(R.string.share_app_text);
                AppHelper.showInfoIconToast(ctx, msg);
                break;
            }
        }
    }
}
