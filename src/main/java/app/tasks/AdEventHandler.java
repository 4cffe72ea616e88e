package app.tasks;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.internal.ads.zzbsz;

import app.ads.AdLog;
import app.melbenex.storage.MediaFileObserver;
import app.melbenex.storage.PathCallback;
import app.melbenex.storage.WatchFolderListener;
import app.sync.TaskGate;

import com.lanvedor.libmessagerecovery.ChatService;

import java.io.File;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.List;
import app.ads.NativeAdLoader;
import app.ads.NativeAdManager;
import app.ads.RewardedAdManager;
import callbacks.BooleanCallback;

/** Ad SDK listeners; kind picks the case: 9 and 10 keep a loaded native ad, 11 reports an earned reward, 21 sends the feedback mail. */
public final class AdEventHandler implements NativeAd.OnNativeAdLoadedListener, OnUserEarnedRewardListener, BooleanCallback,
        Continuation<List<Task<?>>, Object>, PathCallback, app.dialog.ActionCallback2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public AdEventHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        if (kind == 9) {
            NativeAdManager manager = (NativeAdManager) second;
            manager.setLoading(false);
            manager.setNativeAd((zzbsz) ad);
            AdLog.i(manager.getLogTag() + " onNativeAdLoaded");
            if (manager.callback != null) {
                manager.callback.onLoaded();
            }
        } else if (kind == 10) {
            NativeAdLoader loader = (NativeAdLoader) second;
            loader.setLoading(false);
            loader.setNativeAd((zzbsz) ad);
            AdLog.i(loader.getLogTag() + " onNativeAdLoaded");
            if (loader.callback != null) {
                loader.callback.onLoaded();
            }
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        if (kind == 11) {
            RewardedAdManager manager = (RewardedAdManager) second;
            AdLog.i(manager.getLogTag() + " onUserEarnedReward");
        }
    }

    /** Kind 21: the feedback mail goes to the stock mail app when it is installed, else to any app that sends mail. */
    @Override
    public void onResult(boolean installed) {
        if (kind != 21) {
            return;
        }
        android.content.Intent intent = (android.content.Intent) first;
        android.app.Activity activity = (android.app.Activity) second;
        if (installed) {
            intent.setPackage("com.android.email");
        }
        try {
            activity.startActivityForResult(intent, 651);
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    // 17: a finished fetch frees the gate and gives its result, or null when it failed
    @Override
    public Object then(Task<List<Task<?>>> task) {
        ((TaskGate) first).setRunning(false);
        Task<?> fetch = (Task<?>) second;
        return fetch.isSuccessful() ? fetch.getResult() : null;
    }

    // 5: WhatsApp's folder under the watched media root, made later or there at start, is watched with the media folders in it
    @Override
    public void onPathFound(String path) {
        ChatService service = (ChatService) first;
        if (service.stopping || path == null || service.observers.containsKey(path) || !new File(path).isDirectory()
                || !new File(path).getName().toLowerCase(java.util.Locale.ROOT).contains("whatsapp")) {
            return;
        }
        new WatchFolderListener(service, 1).onPathFound(path);
    }

    /**
     * The delete of a confirm dialog was pressed. 19: the chosen chats (by group name) of the chat list go,
     * and the list reloads; 20: the chosen recovered files go from the disk and the history, and the page reloads.
     */
    @Override
    public void onDone() {
        if (kind == 19) {
            app.recovery.ui.ScanResultFragment fragment = (app.recovery.ui.ScanResultFragment) first;
            fragment.executor.execute(new app.dispatch2.TaskRunnable(11, fragment, second));
        } else if (kind == 20) {
            app.recovery.ui.RecoveryResultFragment fragment = (app.recovery.ui.RecoveryResultFragment) first;
            List<?> items = (List<?>) second;
            fragment.workExecutor.execute(() -> {
                android.database.sqlite.SQLiteDatabase db = app.chatstore.MultiRoleHolder.getInstance().getDatabase();
                for (Object item : items) {
                    if (!(item instanceof app.chatstore.DeleteMediaBean) || !((app.chatstore.DeleteMediaBean) item).isSelect()) {
                        continue;
                    }
                    app.chatstore.DownloadFile file = ((app.chatstore.DeleteMediaBean) item).entity;
                    if (file == null) {
                        continue;
                    }
                    if (file.filePath != null) {
                        new File(file.filePath).delete();
                    }
                    db.delete("download_file", "_id=?", new String[]{String.valueOf(file.downloadId)});
                }
                fragment.uiHandler.post(() -> {
                    fragment.loadStarted = false;
                    fragment.loadResults();
                });
            });
        }
    }
}
