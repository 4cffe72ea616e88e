package melbenex.photosrecovery.allrecovery.dialog;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.lib.libbase.zjuibase.SelectableItem;
import com.bumptech.glide.e_2;

import ads.AdManager;

import analytics.Analytics;

import androidx.appcompat.app.AppCompatActivity;

import cache.MediaCache;

import callback.DeleteCallback;

import app.text.StringCodec;

import app.config.RemoteConfig;

import db.MediaRecord;
import db.RecordDbHelper;
import db.RecordDbManager;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.view.CustomProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import report.DeleteReporter;

import scan.ScanResults;

import app.analytics.FeatureGate;

import state.TaskState;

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

    public static MediaRecord deleteItemAt(MediaDeleteProgressDialog dialog, int index) {
        SelectableItem item = dialog.items.get(index);
        if (!(item instanceof MediaRecord)) {
            return null;
        }
        MediaRecord record = (MediaRecord) item;
        e_2.k(dialog.host, new File(record.path));
        int source = dialog.source;
        MediaCache.listFor(source).remove(record);
        ArrayList results = new ArrayList<>();
        if (source == 1) {
            results = ScanResults.type1Results;
        } else if (source == 2) {
            results = ScanResults.type2Results;
        } else if (source == 3) {
            results = ScanResults.type3Results;
        } else if (source == 8) {
            results = ScanResults.type8Results;
        }
        ScanResults.remove(record, results);
        RecordDbManager.getInstance();
        Context context = dialog.getContext();
        String path = record.path;
        // Remove the record's row from the local database
        int deleted;
        RecordDbHelper helper = null;
        SQLiteDatabase database = null;
        try {
            helper = new RecordDbHelper(context);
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
                MediaCache.type1Items.remove(record);
            } else if (source == 2) {
                MediaCache.type2Items.remove(record);
            } else if (source == 3) {
                MediaCache.type3Items.remove(record);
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
        TaskState.INSTANCE.deleting = true;
        int total = this.items.size();
        f.a_2 task = new f.a_2(this, total, 6);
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
                DeleteReporter.INSTANCE.report(type, this.source);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (function != null) {
            function.onFinished();
        }

    }

    public final void onCancelled() {
        AdManager.getInstance().preload(this.host, false);
    }

    @Override
    public final void initViews() {
        this.currentTextView = findViewById(R.id.dia_media_delete_progress_current);
        this.progressBar = findViewById(R.id.dia_media_delete_progress_view);
        this.currentTextView.setText(AppHelper.formatProgress(0, this.items.size()));
    }

    public final boolean shouldShowAd() {
        return this.category == 11 && RemoteConfig.getInstance().showDeleteAd;
    }

    public final boolean isShareAllowed() {
        if (TextUtils.equals(this.mode, StringCodec.decode("", ""))) {
             return FeatureGate.checkFlag(this.getContext(), StringCodec.decode("", ""), StringCodec.decode("", ""), RemoteConfig.getInstance().shareAllowedPrimary);
        }
        if (TextUtils.equals(this.mode, StringCodec.decode("", ""))
                || TextUtils.equals(this.mode, StringCodec.decode("", ""))) {
            return FeatureGate.checkFlag(this.getContext(), StringCodec.decode("", ""), StringCodec.decode("", ""), RemoteConfig.getInstance().shareAllowedSecondary);
        }
        return false;
    }

    public final void logDeleteEvent() {
        if(TextUtils.equals(this.mode, StringCodec.decode("", ""))){
            Analytics.tracker.log(9L);
        }else if(TextUtils.equals(this.mode, StringCodec.decode("", ""))){
            Analytics.tracker.log(10L);
        }else {
            Analytics.tracker.log(5L);
        }

    }

    @Override
    public final void dismiss() {
        super.dismiss();
        TaskState.INSTANCE.deleting = false;
        if (this.executor != null) {
            this.executor.shutdown();
        }
    }


}
