package melbenex.photosrecovery.allrecovery.dialog;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.lib.libbase.zjuibase.SelectableItem;
import app.core2.UtilsKt;

import app.identity.AdConfig2;

import app.work.AppUtils;

import androidx.appcompat.app.AppCompatActivity;

import ads.model.Initializer;

import callback.DeleteCallback;

import app.text.StringCodec;

import app.config.RemoteConfig;

import app.storage.ScanResultItem;
import app.storage.AppDbHelper;
import app.storage.DownloadManager;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.view.CustomProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.cleanup.SummaryHolder;

import app.scan2.ResultNavigator;

import app.analytics.FeatureGate;

import media.files.SyncFlags;
import task.TaskRunnable;

import ads2.AppHelper;

public class MediaDeleteProgressDialog extends BaseProgressDialog {
    public final ExecutorService executor;
    public List<SelectableItem> items = new ArrayList<>();
    public CustomProgressBar progressBar;
    public TextView currentTextView;
    public final int category;
    public final DeleteCallback callback;
    public final AppCompatActivity host;
    public final int source;
    public String mode = "";

    static {
        StringCodec.decode("", "");
    }

    public MediaDeleteProgressDialog(AppCompatActivity activity, ArrayList<SelectableItem> cardList, int deleteItemType, int deleteItemImageType, String whatsApp, DeleteCallback function) {
        super(activity);
        this.host = activity;
        this.items = cardList;
        this.category = deleteItemType;
        this.source = deleteItemImageType;
        this.callback = function;
        this.mode = whatsApp;
        this.executor = Executors.newSingleThreadExecutor();
    }

    public static ScanResultItem deleteItemAt(MediaDeleteProgressDialog dialog, int index) {
        SelectableItem item = dialog.items.get(index);
        if (!(item instanceof ScanResultItem)) {
            return null;
        }
        ScanResultItem record = (ScanResultItem) item;
        UtilsKt.deleteFileOrDocument(dialog.host, new File(record.path));
        int source = dialog.source;
        Initializer.listFor(source).remove(record);
        ArrayList results = new ArrayList<>();
        if (source == 1) {
            results = ResultNavigator.videoItems;
        } else if (source == 2) {
            results = ResultNavigator.photoItems;
        } else if (source == 3) {
            results = ResultNavigator.audioItems;
        } else if (source == 8) {
            results = ResultNavigator.documentItems;
        }
        ResultNavigator.removeItemFromGroups(record, results);
        DownloadManager.getInstance();
        Context context = dialog.getContext();
        String path = record.path;
        // Remove the record's row from the local database
        int deleted;
        AppDbHelper helper = null;
        SQLiteDatabase database = null;
        try {
            helper = new AppDbHelper(context);
            database = helper.getWritableDatabase();
            deleted = database.delete(StringCodec.decode("", ""),
                    StringCodec.decode("", "") + path.replace("'", "''") + StringCodec.decode("", ""),
                    null);
        } catch (Exception e) {
            e.printStackTrace();
            deleted = 0;
        } finally {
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
        if (deleted != 0) {
            if (source == 1) {
                Initializer.largeFileList.remove(record);
            } else if (source == 2) {
                Initializer.screenshotList.remove(record);
            } else if (source == 3) {
                Initializer.emptyFolderList.remove(record);
            }
        }
        return record;
    }

    @Override
    public final void updateProgress(int progress) {
        if (this.progressBar != null) progressBar.setProgress(progress);
    }

    @Override
    public final void updateMessage(int current, int total, SpannableString spannableString) {
        this.currentTextView.setText(spannableString != null ? spannableString : AppHelper.formatProgress(current, total));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_media_delete_progress;
    }

    @Override
    public final void onLoadStart() {

    }

    @Override
    public final void startProgress() {
        super.startProgress();
        this.setCancelable(false);
        SyncFlags.syncFlag.paused = true;
        int total = this.items.size();
        TaskRunnable task = new TaskRunnable(this, 6);
        this.executor.execute(task);
        TextView tv_wait_tip = findViewById(R.id.tv_wait_tip);
        Context context = this.getContext();
        tv_wait_tip.setText(AppHelper.appendIconSpans(context, context.getString(R.string.wait_tips)));
    }

    @Override
    public final void onFinish() {
        DeleteCallback function = this.callback;
        int type = this.category;
        if (type != -1) {
            function.onDeleted(this.items.size());
            try {
                SummaryHolder.summary.record(type, this.source);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (function != null) {
            function.onFinished();
        }

    }

    public final void onCancelled() {
        AdConfig2.getInstance().load(this.host);
    }

    @Override
    public final void initViews() {
        this.currentTextView = findViewById(R.id.dia_media_delete_progress_current);
        this.progressBar = findViewById(R.id.dia_media_delete_progress_view);
        this.currentTextView.setText(AppHelper.formatProgress(0, this.items.size()));
    }

    public final boolean shouldShowAd() {
        return this.category == 11 && app.ads.callbacks.RemoteConfig.getInstance().smallPreviewOnlyLoad;
    }

    public final boolean isShareAllowed() {
        if (TextUtils.equals(this.mode, StringCodec.decode("", ""))) {
             return FeatureGate.checkFlag(this.getContext(), StringCodec.decode("", ""), StringCodec.decode("", ""), app.ads.callbacks.RemoteConfig.getInstance().openFullFileDelete);
        }
        if (TextUtils.equals(this.mode, StringCodec.decode("", ""))
                || TextUtils.equals(this.mode, StringCodec.decode("", ""))) {
            return FeatureGate.checkFlag(this.getContext(), StringCodec.decode("", ""), StringCodec.decode("", ""), app.ads.callbacks.RemoteConfig.getInstance().openFullPreviewDelete);
        }
        return false;
    }

    public final void logDeleteEvent() {
        if(TextUtils.equals(this.mode, StringCodec.decode("", ""))){
            AppUtils.openPermissionSettings(9L);
        }else if(TextUtils.equals(this.mode, StringCodec.decode("", ""))){
            AppUtils.openPermissionSettings(10L);
        }else {
            AppUtils.openPermissionSettings(5L);
        }

    }

    @Override
    public final void dismiss() {
        super.dismiss();
        SyncFlags.syncFlag.paused = false;
        if (this.executor != null) {
            this.executor.shutdown();
        }
    }


}
