/*
 * A Runnable that picks its work by kind and casts first, second and third to the types that kind
 * expects. Kinds 9 and 10 update or unregister relaunch callbacks. Kind 20 runs a storage scan and
 * fills the result lists. Kinds 21, 22 and 28 push results into a page, but only while that page
 * is still alive. Kinds 24 to 26 store the whitelist, and kind 27 detects a previewed file's type.
 * Any other kind does nothing, and a mismatched argument type makes run throw ClassCastException.
 */
package app.dispatch3;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;

import ads2.AppHelper;
import app.cache.CleanCache;
import app.dispatch.DispatchRunnable;
import app.recovery.ui.WhatsAppRecoveryFragment;
import app.recreate.RelaunchCallbacks;
import app.scan.FileScanner;
import app.scan.ScanResultGrouper;
import app.scan2.ResultCollector;
import app.scan2.ResultNavigator;
import app.task.BackgroundTask;
import app.ui.AppContextHolder;
import app.base.BaseActivity;
import app.datepicker.DeferredTask;
import app.work.AudioSinkState;
import app.tasks.ContactAdapter;
import app.model.InfoItem;
import app.preview.PreviewActivity;
import com.android.dev.libfile.FileTest;
import groups.DirGroup;
import melbenex.photosrecovery.allrecovery.R;
import cleanui.ListDataStore;
import melbenex.photosrecovery.allrecovery.ui.act.WhiteListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/** Runnable whose work is chosen by {@link #kind}; {@link #first}, {@link #second} and {@link #third} hold what it needs. */
public final class DispatchTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    /**
     * The order here is first, second, third, kind; the short constructor below takes kind first.
     */
    public DispatchTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    public DispatchTask(int kind, Object first, Object second) {
        // third is null, so only kinds that do not read it may use this constructor.
        this(first, second, null, kind);
    }

    @Override
    public void run() {
        switch (kind) {
            case 9:
                ((RelaunchCallbacks) first).currentlyRecreatingToken = second;
                return;
            case 10:
                ((Application) first).unregisterActivityLifecycleCallbacks((RelaunchCallbacks) second);
                return;
            case 20:
                // The scan runs on the calling thread and returns only when the walk and the
                // grouping are done.
                runRecoveryScan((ScanResultGrouper) first);
                return;
            case 21: {
                // the apps list; the guide shows while it is empty
                WhiteListActivity activity = (WhiteListActivity) ((DispatchRunnable) first).target;
                // The check comes first, so results that arrive after the page has closed touch no
                // views.
                if (!AppHelper.isActivityGone(activity)) {
                    List<?> apps = (List<?>) second;
                    ContactAdapter adapter = activity.getAdapter();
                    // The adapter's list is cleared and refilled, so it matches the new list
                    // exactly, rather than adding to it.
                    adapter.items.clear();
                    adapter.items.addAll(apps);
                    adapter.notifyDataSetChanged();
                    activity.getScrollView().setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
                }
                return;
            }
            case 22: {
                // the size the clean frees, on the scanning page
                BaseActivity activity = (BaseActivity) ((DeferredTask) first).target;
                if (!AppHelper.isActivityGone(activity)) {
                    activity.getMessageView().setText((String) second);
                }
                return;
            }
            case 24:
            case 25:
            case 26:
                // a keep button or a white-list switch changed the list: the clean cache stores it
                if (first instanceof AudioSinkState) {
                    saveWhitelist(((AudioSinkState) first).whitelist);
                }
                return;
            case 28: {
                WhatsAppRecoveryFragment fragment = (WhatsAppRecoveryFragment) ((BackgroundTask) first).target;
                // The update is skipped when the fragment has no adapter or is no longer attached.
                if (fragment.adapter != null && fragment.isAdded()) {
                    fragment.adapter.setItems((List<?>) second);
                    WhatsAppRecoveryFragment.refreshButtonState(fragment);
                }
                return;
            }
            case 27: {
                // the previewed file's type, read from its leading bytes; the page closes the detector when it finishes
                PreviewActivity activity = (PreviewActivity) first;
                ContactAdapter adapter = (ContactAdapter) second;
                // The detector is stored on the activity so the page can close it when it
                // finishes.
                activity.fileTest = FileTest.a(activity);
                // With no item the type is empty, so no row is added below.
                String mime = activity.item == null ? "" : activity.fileTest.c(activity.item.path);
                activity.runOnUiThread(new BackgroundTask(this, 11));
                if (!mime.isEmpty()) {
                    // The row is added on the UI thread, and notifyItemInserted gives the index of
                    // the new last row.
                    activity.runOnUiThread(() -> {
                        adapter.items.add(new InfoItem(activity.getString(R.string.title_format), mime));
                        adapter.notifyItemInserted(adapter.items.size() - 1);
                    });
                }
                return;
            }
            default:
        }
    }

    private static void saveWhitelist(List<String> packages) {
        // The table is rebuilt from scratch: all rows are deleted, then each package is inserted.
        // The transaction lets readers see either the old set or the new one.
        SQLiteDatabase db = CleanCache.supplier.getCleanCache(AppContextHolder.getAppContext()).getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("white_list", null, null);
            // The loop runs over a copy, so the caller's list is not iterated while others may
            // change it.
            for (String pkg : new ArrayList<>(packages)) {
                if (pkg == null) continue;
                ContentValues values = new ContentValues();
                values.put("package_name", pkg);
                // A row the table rejects as a conflict is skipped instead of aborting the whole
                // transaction.
                db.insertWithOnConflict("white_list", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
            db.setTransactionSuccessful();
        } finally {
            // If setTransactionSuccessful was not reached, endTransaction rolls back and the old
            // rows stay.
            db.endTransaction();
        }
    }

    // walks the shared storage; the grouper's flags tell the scanning page when it is done
    private static void runRecoveryScan(ScanResultGrouper grouper) {
        // Both flags are set before the walk and cleared in finally, so they are reset even when
        // the scan throws.
        grouper.scanning = true;
        grouper.enabled = true;
        try {
            File root = Environment.getExternalStorageDirectory();
            if (root != null && root.exists()) {
                FileScanner scanner = new FileScanner();
                scanner.scanFiles(new File[]{root}, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // the folders found go to the list the result page shows (ResultForDirActivity...) and
            // their files, each once, to the one the scanning page counts (CommonFileScanningActivity.foundCount)
            int type = grouper.currentPosition;
            // currentPosition picks the pair of lists: 1 gives large files and videos, 3 empty
            // folders and audio, 8 residual items and documents, and any other value screenshots
            // and photos.
            ArrayList shown = type == 1 ? ResultNavigator.largeFileItems : type == 3 ? ResultNavigator.emptyFolderItems : type == 8 ? ResultNavigator.residualItems : ResultNavigator.screenshotItems;
            ArrayList counted = type == 1 ? ResultNavigator.videoItems : type == 3 ? ResultNavigator.audioItems : type == 8 ? ResultNavigator.documentItems : ResultNavigator.photoItems;
            ResultCollector.collectGroups(shown);
            counted.clear();
            // The LinkedHashSet keeps the first-seen order and drops repeats, so a file in two
            // groups is counted once.
            LinkedHashSet files = new LinkedHashSet();
            for (Object group : shown) files.addAll(((DirGroup) group).items);
            counted.addAll(files);
            grouper.enabled = false;
            grouper.scanning = false;
        }
    }
}
