/*
 * Shows progress while a background task deletes a list of scan results, and removes each deleted
 * item from in-memory lists and from a database table. setUpContent blocks cancelling, sets
 * SyncFlags.syncFlag.paused and hands a DispatchRunnable to a single-thread executor. deleteItem
 * is the static step for one index, showMessage updates the label and updateProgress updates the
 * bar. dismiss clears the paused flag and shuts the executor down, and onFinished reports the
 * count and notifies the ItemCheckListener. When filter equals SPECIAL_FILTER the dialog uses the
 * other layout and reads purchase state. In that case it also deletes only files and skips the
 * permission fallback and the feature gate.
 */
package app.dialog;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import app.ads.callbacks.DispatchRunnable;
import app.ads.callbacks.RemoteConfig;
import app.analytics.FeatureGate;
import app.billing.BillingRepositoryHolder;
import app.cleanup.SummaryHolder;
import app.config.AppConfig;
import ads2.AppHelper;
import app.core2.UtilsKt;
import app.listener.ItemCheckListener;
import app.scan2.ResultNavigator;
import app.storage.AppDbHelper;
import app.storage.DownloadManager;
import app.storage.ScanResultItem;
import app.work.AppUtils;
import ads.model.Initializer;
import com.android.lib.libbase.zjuibase.SelectableItem;
import media.files.SyncFlags;
import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.view.CustomProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FileDeleteDialog extends TimedDialog {

    /**
     * Set once in the static initializer. When filter equals it, the dialog uses the other layout,
     * reads purchase state, deletes only files, and skips the fallback and the feature gate.
     */
    public static final String SPECIAL_FILTER;
    public final androidx.appcompat.app.AppCompatActivity host;
    /**
     * deleteItem casts each entry to SelectableItem by index, and the list's size is the total
     * shown in the label.
     */
    public final ArrayList items;
    /**
     * A value of -1 makes onFinished skip the count report, and 11 is the only value for which
     * canProceed can return true.
     */
    public final int type;
    /**
     * Picks the in-memory lists deleteItem removes from. Values 1, 2, 3 and 8 map to named lists,
     * and any other value gets an empty list.
     */
    public final int kind;
    public final ItemCheckListener callback;
    public final String category;
    /**
     * A single thread runs the deletion task in the background, and dismiss shuts it down.
     */
    public final ExecutorService executor;
    /**
     * Empty by default, and only the second constructor sets it.
     */
    public String filter;
    public TextView progressText;
    public CustomProgressBar progressBar;

    public FileDeleteDialog(androidx.appcompat.app.AppCompatActivity host, ArrayList itemList, int type, int kind, String category, ItemCheckListener callback) {
        super(host);
        new ArrayList<>();
        this.filter = "";
        this.host = host;
        this.items = itemList;
        this.type = type;
        this.kind = kind;
        this.callback = callback;
        this.category = category;
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Same as the first constructor, except that the last argument, category2, becomes the filter.
     */
    public FileDeleteDialog(androidx.appcompat.app.AppCompatActivity host, ArrayList itemList, int type, int kind, String category, ItemCheckListener callback, String category2) {
        super(host);
        new ArrayList<>();
        this.filter = "";
        this.host = host;
        this.items = itemList;
        this.type = type;
        this.kind = kind;
        this.callback = callback;
        this.category = category;
        this.executor = Executors.newSingleThreadExecutor();
        this.filter = category2;
    }

    @Override
    public final boolean canProceed() {
        // Returns true only when type is 11 and the smallPreviewOnlyLoad remote flag is also set.
        return this.type == 11 && RemoteConfig.getInstance().smallPreviewOnlyLoad;
    }

    @Override
    public final void delayFallback() {
        // With the special filter no fallback runs. Otherwise the category decides which code
        // openPermissionSettings receives, and it gets 5 when neither listed category matches.
        if (SPECIAL_FILTER.equals(this.filter)) {
            return;
        }

        if (TextUtils.equals(this.category, AppHelper.decodeText("", ""))) {
             AppUtils.openPermissionSettings(9L);
        } else if (TextUtils.equals(this.category, AppHelper.decodeText("", ""))) {
             AppUtils.openPermissionSettings(10L);
        } else {
            AppUtils.openPermissionSettings(5L);
        }
    }

    @Override
    public final int getLayoutResId() {
        return SPECIAL_FILTER.equals(this.filter) ? R.layout.dialog_progressider : R.layout.delelte_progress_dialog;
    }

    @Override
    public final void initViews2() {
        if (SPECIAL_FILTER.equals(this.filter)) {
            // Outside the special filter, purchased keeps its default value of false.
            purchased = BillingRepositoryHolder.repository.isPurchased();
        }
        this.progressText = findViewById(R.id.category_name);
        this.progressBar =  findViewById(R.id.progress_view);

        // Initially display 0 of N
        int n = this.items.size();
        // buildSizeSpan renders the current and total counts, and showMessage reuses it when no
        // custom message is given.
        this.progressText.setText(ads2.AppHelper.buildSizeSpan(0, n));
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final boolean isConfigured() {
        // Returns false for the special filter and for any category outside the three checked. One
        // category is gated by openFullFileDelete and the other two by openFullPreviewDelete.
        if (SPECIAL_FILTER.equals(this.filter)) {
            return false;
        }

        if (TextUtils.equals(this.category, AppHelper.decodeText("", ""))) {
            Context context = this.getContext();
            String logTag = FeatureGate.logTag;
            String key = AppHelper.decodeText("", "");
            boolean enabled = RemoteConfig.getInstance().openFullFileDelete;
            return FeatureGate.checkFlag(context, key, AppHelper.decodeText("", ""), enabled);
        } else if (!TextUtils.equals(this.category, AppHelper.decodeText("", "")) && !TextUtils.equals(this.category, AppHelper.decodeText("", ""))) {
            return false;
        } else {
            Context context = this.getContext();
            String logTag = FeatureGate.logTag;
            String key = AppHelper.decodeText("", "");
            boolean enabled = RemoteConfig.getInstance().openFullPreviewDelete;
            return FeatureGate.checkFlag(context, key, AppHelper.decodeText("", ""), enabled);
        }
    }

    @Override
    public final void onFinished() {
        ItemCheckListener listener = this.callback;

        // Runs only when type is not -1. A failure in recordResult is printed, so onDismiss still
        // runs.
        if (this.type != -1) {
            listener.onItemCount(this.items.size());
            try {
                SummaryHolder.INSTANCE.recordResult(this.type, this.kind);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public final void setUpContent() {
        super.setUpContent();
        // The dialog cannot be cancelled, so it stays open until code dismisses it.
        this.setCancelable(false);

        // dismiss resets this to false, so every close that goes through dismiss clears it.
        SyncFlags.syncFlag.paused = true;

        // Deletes the items one by one in the background
        int size = this.items.size();
        // Submitted once with the item count. The task runs on the executor's thread, off the UI
        // thread.
        Runnable task = new DispatchRunnable(this, size, 1);
        this.executor.execute(task);

        TextView tv = findViewById(R.id.progress_message);
        tv.setText(ads2.AppHelper.getStringWithIcon(R.string.deleting_files, this.getContext()));
    }

    @Override
    public final void stopListening() {
        app.identity.AdConfig2.getInstance().showAd(this.host, false);
    }

    @Override
    public final void updateProgress(int progress) {
        CustomProgressBar bar = this.progressBar;
        // The bar is null until initViews2 binds it, so earlier progress updates are ignored.
        if (bar != null) {
            bar.setProgress(progress);
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        SyncFlags.syncFlag.paused = false;
        // shutdown lets a running task finish but accepts no new tasks afterwards.
        if (this.executor != null) {
            this.executor.shutdown();
        }
    }

    @Override
    public final void showMessage(int current, int total, SpannableString message) {
        // A given message takes priority. With null, the label falls back to the current-of-total
        // span.
        if (message != null) {
            progressText.setText(message);
        } else {
            this.progressText.setText(ads2.AppHelper.buildSizeSpan(current, total));
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure removes the cast at run time, so a checked throwable escapes without
        // being declared. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }


    /**
     * Deletes the entry at index in order: the file, then the in-memory lists, then its database
     * row, then the static lists. Returns the item, or null when the entry is not a
     * ScanResultItem. Any throwable, including IndexOutOfBoundsException for a bad index, is
     * rethrown unchanged.
     */
    public static ScanResultItem deleteItem(FileDeleteDialog dialog, int index) {
        try {
            SelectableItem rawItem = (SelectableItem) dialog.items.get(index);

            if (rawItem instanceof ScanResultItem) {
                ScanResultItem itemObj = (ScanResultItem) rawItem;

                // Delete the file itself
                File fileToDelete = new File(itemObj.path);
                // The file is deleted first, so it is gone even if a later step throws.
                UtilsKt.deleteFileOrDocument(dialog.host, fileToDelete);

                // With the special filter only the file is deleted
                if (SPECIAL_FILTER.equals(dialog.filter)) {
                    return itemObj;
                }

                int kind = dialog.kind;
                ArrayList list = Initializer.listFor(kind);

                // Removal relies on equals, so only a matching entry leaves the list.
                list.remove(itemObj);

                ArrayList resultList = ResultNavigator.photoItems;

                // Stays empty for kinds other than 1, 2, 3 and 8. For example, kind 2 selects
                // screenshotItems and kind 8 selects residualItems.
                ArrayList typedList = new ArrayList();
                if (kind != 1) {
                    if (kind != 2) {
                        if (kind != 3) {
                            if (kind == 8) {
                                typedList = ResultNavigator.residualItems;
                            }
                        } else {
                            typedList = ResultNavigator.emptyFolderItems;
                        }
                    } else {
                        typedList = ResultNavigator.screenshotItems;
                    }
                } else {
                    typedList = ResultNavigator.largeFileItems;
                }

                ResultNavigator.removeItemFromGroups(itemObj, typedList);

                // Remove the item's row from the database
                DownloadManager downloadManager = DownloadManager.getInstance();
                Context context = dialog.getContext();
                String path = itemObj.path;
                downloadManager.getClass();
                AppDbHelper helper = null;
                SQLiteDatabase database = null;
                int deleted;
                try {
                    helper = new AppDbHelper(context);
                    database = helper.getWritableDatabase();
                    // deleted holds the number of rows removed, and any exception counts as zero
                    // rows.
                    deleted = database.delete(AppHelper.decodeText("", ""),
                            AppHelper.decodeText("", "") + path + AppHelper.decodeText("", ""), null);
                } catch (Exception e) {
                    e.printStackTrace();
                    deleted = 0;
                } finally {
                    // The helper and the database are each closed in their own try, so one failing
                    // close does not skip the other.
                    if (helper != null) {
                        try {
                            helper.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (database != null && database.isOpen()) {
                        try {
                            database.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Depending on the kind, remove it from the corresponding static list
                if (deleted != 0) {
                    kind = dialog.kind;
                    if (kind != 1) {
                        if (kind != 2) {
                            if (kind == 3) {
                                Initializer.emptyFolderList.remove(itemObj);
                            }
                        } else {
                            Initializer.screenshotList.remove(itemObj);
                        }
                    } else {
                        Initializer.largeFileList.remove(itemObj);
                    }

                }

                return itemObj;
            }

            // Entries that are not ScanResultItem are left untouched and yield null.
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    static {
        AppHelper.decodeText("", "");
        SPECIAL_FILTER = AppHelper.decodeText("", "");
    }

    /** Premium state read when the dialog opens for the special filter. */
    public boolean purchased;
}
