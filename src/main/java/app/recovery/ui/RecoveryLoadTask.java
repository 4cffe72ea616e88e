/*
 * Loads recovered files for a RecoveryResultFragment and hands the results to it only through
 * posts on its uiHandler. Kind 0 queries the download_file table using the fragment's category and
 * time bounds and wraps each row as a DeleteMediaBean. It fills in counts from ItemCountStore,
 * reapplies any saved selection, groups the items and posts them for display. When kind 0 finds no
 * rows, it posts a new task of kind 1, whose branch resets the fragment to its empty state.
 */
package app.recovery.ui;

import app.chatstore.DeleteMediaBean;
import app.chatstore.DownloadFile;
import app.chatstore.MultiRoleHolder;
import app.scan2.ItemCountStore;
import app.dispatch2.TaskRunnable;
import app.dialog.DialogAction;
import app.analytics.AppConfig;
import app.analytics.EventLogger;
import app.util.ListUtils;
import ads.model.Initializer;
import ads2.AppHelper;
import app.ads.AdsInitializer;

import com.android.lib.libbase.zjuibase.SelectableItem;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class RecoveryLoadTask implements Runnable {
    public final int kind;
    public final RecoveryResultFragment fragment;

    public RecoveryLoadTask(RecoveryResultFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                RecoveryResultFragment recoveryResultFragment = this.fragment;
                String analyticsKey = RecoveryResultFragment.AD_KEY;

                MultiRoleHolder dao = MultiRoleHolder.getInstance();
                int category = recoveryResultFragment.selectedCategory;
                // These two fields are used as bounds on file_download_time, and 0 means no bound
                // on that side.
                long minTime = recoveryResultFragment.filterMinSize;
                long maxTime = recoveryResultFragment.filterMaxSize;
                SQLiteDatabase dataBase = dao.getDatabase();
                ArrayList<DownloadFile> files = new ArrayList<>();
                Cursor query = null;
                try {
                    // Every piece ends with a space, so later clauses can be appended directly.
                    String selection = "file_download_url=? And integer_extend_1=? ";
                    ArrayList<String> args = new ArrayList<>();
                    args.add("com.whatsapp");
                    args.add("1");
                    // A category of -1 means all types, so no fileType clause is added.
                    if (category != -1) {
                        selection = "file_download_url=? And integer_extend_1=? And fileType=? ";
                        args.add("" + category);
                    }
                    if (minTime != 0L) {
                        selection = selection.concat("And file_download_time>=? ");
                        args.add("" + minTime);
                    }
                    // Trace: category 2, minTime 100 and maxTime 0 give "file_download_url=? And
                    // integer_extend_1=? And fileType=? And file_download_time>=? " with arguments
                    // [com.whatsapp, 1, 2, 100].
                    if (maxTime != 0L) {
                        selection = selection + "And file_download_time<=? ";
                        args.add("" + maxTime);
                    }
                    // Null columns return every column, and rows come newest first.
                    query = dataBase.query("download_file", null, selection, args.toArray(new String[0]), null, null, "file_download_time DESC");
                    while (query.moveToNext()) {
                        files.add(MultiRoleHolder.fromCursor(query));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (query != null) {
                        query.close();
                    }
                }
                if (ListUtils.isNotEmpty(files)) {
                    ArrayList<DeleteMediaBean> beans = new ArrayList<>();
                    for (DownloadFile downloadFile : files) {
                        DeleteMediaBean bean = new DeleteMediaBean();
                        bean.entity = downloadFile;
                        bean.itemType = downloadFile.fileType;
                        bean.fileName = downloadFile.fileName;
                        bean.date = downloadFile.fileDownloadTime;
                        beans.add(bean);
                        ItemCountStore countStore = ItemCountStore.instance;
                        DownloadFile entity = bean.entity;
                        // The ItemCountStore instance is locked while its static count map is
                        // read.
                        synchronized (countStore) {

                            if (entity != null) {
                                String path = entity.filePath;
                                if (path != null && path.length() != 0) {

                                    String key = ItemCountStore.buildKey(entity);
                                    LinkedHashMap countsByKey = ItemCountStore.countsByKey;
                                    if (countsByKey.containsKey(key)) {

                                        int fileType = entity.fileType;
                                        // Only file types 3 and 7 receive extraFlag, and a key
                                        // mapped to null yields 0.
                                        if (3 == fileType || 7 == fileType) {
                                            Integer count = (Integer) countsByKey.get(key);
                                            entity.extraFlag = count != null ? count.intValue() : 0;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Saved selections are matched by entity.fileName and applied only after a
                    // state restore. The set is then cleared, so a later reload does not reselect
                    // them.
                    if (recoveryResultFragment.restoredFromState) {
                        if (Initializer.selectedIds.size() > 0) {
                            for (DeleteMediaBean selectedBean : beans) {
                                if (Initializer.selectedIds.contains(selectedBean.entity.fileName)) {
                                    selectedBean.setSelect(true);
                                }
                            }
                            try {
                                Initializer.selectedIds.clear();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The grouped list may hold SelectableItem types other than DeleteMediaBean,
                    // which is why the loop below checks with instanceof.
                    ArrayList groupList = AppHelper.groupSelectableItems(beans, new DeepLinkHandler(recoveryResultFragment));
                    int currentCategory = recoveryResultFragment.selectedCategory;
                    Handler uiHandler = recoveryResultFragment.uiHandler;
                    // Trace: category 5 posts the action at once. Category -1, 3 or 7 posts it
                    // only when ads are ready and the loop finds no supported file. When ads are
                    // not ready, nothing is posted.
                    if (currentCategory != -1 && currentCategory != 3 && currentCategory != 7) {
                        uiHandler.post(new DialogAction(12));
                    } else if (AdsInitializer.isAdsReady()) {
                        // post only when no grouped file is supported
                        Iterator iterator = groupList.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                uiHandler.post(new DialogAction(12));
                                break;
                            }
                            SelectableItem item = (SelectableItem) iterator.next();
                            if (item instanceof DeleteMediaBean) {
                                DownloadFile itemEntity = ((DeleteMediaBean) item).entity;
                                if (itemEntity != null && AdsInitializer.isSupportedFile(itemEntity.filePath)) {
                                    break;
                                }
                            }
                        }
                    }
                    // The grouped list is posted for display whether or not the action above was
                    // posted.
                    recoveryResultFragment.uiHandler.post(new TaskRunnable(13, recoveryResultFragment, groupList));
                    // resumed acts as a one-shot flag: the tab reset and detail log run on the
                    // first non-empty load after it is set.
                    if (recoveryResultFragment.resumed) {
                        recoveryResultFragment.resumed = false;
                        AppConfig.setTab(0, recoveryResultFragment.getContext());
                        EventLogger.logDetailAction(recoveryResultFragment.getContext(), 92, 1);
                    }
                } else {
                    // The empty case runs the kind 1 branch on the handler's thread rather than
                    // inline.
                    recoveryResultFragment.uiHandler.post(new RecoveryLoadTask(recoveryResultFragment, 1));
                }
                return;
            }
            default: {
                String analyticsKey = RecoveryResultFragment.AD_KEY;
                RecoveryResultFragment recoveryResultFragment = this.fragment;
                // A null context means the fragment is detached, so nothing is reset.
                if (recoveryResultFragment.getContext() != null) {
                    recoveryResultFragment.loadStarted = false;
                    ArrayList items = recoveryResultFragment.items;
                    // The fragment's own list is cleared and then handed to the adapter as its new
                    // contents.
                    items.clear();
                    recoveryResultFragment.resultsAdapter.setItems(items, true);
                    recoveryResultFragment.showEmptyState();
                    AdsInitializer.refreshAd();
                }
                return;
            }
        }
    }
}
