/*
 * Shows one scan result and lets the user restore, share or delete it. The static launchers pick a
 * preview or detail subclass from a numeric file type and pass the item, the read-only flag and an
 * optional session and source as extras. initViews reads these back, wires the buttons and hands
 * off to setupContent in the subclass. Clicks start a StorageScanTask or a dialog, and those
 * report back through the listener callbacks, which move to the UI thread through PreviewRunnable
 * and PreviewUiRunnable. A source equal to SOURCE_JUNK changes many branches, and pendingRestore
 * is carried across recreation through the saved state.
 */
package app.preview;

import app.ads.callbacks.AdCallbackRouter;
import app.ads.callbacks.RemoteConfig;

import app.activity.actions.VaultClickListener;

import app.analytics.EventLogger;
import app.analytics.FeatureGate;

import app.billing.holder.ActivityLifecycleTracker;

import app.callback.ConfirmCallback;

import app.config.AppConfig;

import ads2.AppHelper;

import app.dialog.FileDeleteDialog;
import app.dialog.ScanProgressDialog2;

import app.dialogs.ConfirmDialog;
import app.dialogs.ScanProgressDialog;

import app.integrity.SignatureGuard;

import app.listener.ActionListener;
import app.listener.ItemCheckListener;

import androidx.appcompat.app.AlertDialog;


import app.scan2.ResultNavigator;

import app.security2.SignatureVerifier;

import app.storage.ScanResultItem;

import app.storage3.StorageScanTask;

import app.tasks.AdManager;

import app.ui.AppContextHolder;
import app.ui.support.ActivityTracker;

import androidx.core.content.ContextCompat;

import app.webmessage.TaggedHolder;

import app.work.AppUtils;

import ads.display.PairedState;

import ads.model.AdModel;
import ads.model.BaseStorageActivity;

import ads2.ClickGuard;
import ads2.ImageFileUtils;
import ads2.Logger2;
import ads2.ScanTypeResolver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.activity.preview.AudioPreviewActivity;
import melbenex.photosrecovery.allrecovery.activity.preview.DocumentPreviewActivity;
import melbenex.photosrecovery.allrecovery.activity.preview.JunkPhotoCommonPreviewActivity;
import melbenex.photosrecovery.allrecovery.activity.preview.PhotoPreviewActivity;
import melbenex.photosrecovery.allrecovery.activity.preview.PhotoPreviewDetailActivity;
import melbenex.photosrecovery.allrecovery.activity.preview.SimilarPreviewDetailActivity;
import melbenex.photosrecovery.allrecovery.activity.preview.VideoPreviewActivity;
import melbenex.photosrecovery.allrecovery.activity.preview.VideoPreviewDetailActivity;
import melbenex.photosrecovery.allrecovery.ui.act.JunkCleanFinishActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Acts as its own click listener and as the item and action listener, so the tasks and dialogs it
 * creates can call back into it.
 */
public abstract class BasePreviewActivity extends BaseStorageActivity
        implements View.OnClickListener, ItemCheckListener, ActionListener {

    /**
     * Extra keys shared by the launchers and initViews, so both sides must use the same constants.
     */
    public static final String KEY_ITEM = AppHelper.decodeText("", "");
    public static final String KEY_FILE_TYPE = AppHelper.decodeText("", "");
    public static final String KEY_READ_ONLY = AppHelper.decodeText("", "");
    public static final String KEY_RESTORE = AppHelper.decodeText("", "");
    public static final String KEY_SOURCE = AppHelper.decodeText("", "");
    /**
     * Compared with fromSource throughout; a match switches the screen into the junk-clean flow.
     */
    public static final String SOURCE_JUNK = AppHelper.decodeText("", "");

    /**
     * The single previewed result read from KEY_ITEM; it may be null when the extra is missing,
     * which is why the actions check it first.
     */
    public ScanResultItem item;
    /**
     * A one-element list that wraps item, because StorageScanTask.execute takes an array of lists.
     */
    public ArrayList items;
    /**
     * Codes used by the launchers: 2 photo, 1 or 6 video, 3 audio, 8 document, and 4, 5 or 7 for
     * the common junk preview; initViews falls back to 2 when the extra is absent.
     */
    public int fileType;
    public boolean isReadOnly;
    public boolean isRestoreMode;
    public ImageView primaryButton;
    public ImageView secondaryButton;
    public TextView actionText;
    public app.dialog.ScanProgressDialog pendingTask;
    public ScanProgressDialog mediaTask;
    public String fromSource;
    /**
     * Saved in onSaveInstanceState and read back in onCreate to decide whether a recreated screen
     * should close.
     */
    public boolean pendingRestore;
    public ConfirmDialog confirmDialog;
    /**
     * True between onPause and the next onResume.
     */
    public boolean isPaused;
    /**
     * Item count and size handed to the junk-clean finish screen by finishWithJunkResult.
     */
    public int finishCount;
    public long finishSize;

    /**
     * Set before a StorageScanTask starts, so a repeated restore or junk-delete click returns
     * early instead of starting a second task.
     */
    public boolean actionInProgress = false;
    /**
     * Set from fileType in initViews; only 1 maps to video, so type 6 ends up as TYPE_OTHER.
     */
    public String category;
    /**
     * Filled with hashCode() in onCreate and added to the view id in onClick, so the fast-click
     * key of one screen instance does not block another.
     */
    public int instanceId;
    /**
     * Created in onCreate only when getSourceTag is non-empty, shown in onResume and destroyed in
     * onDestroy.
     */
    public PairedState bannerAd;
    public LinearLayout adContainer;
    /**
     * Replaced in onCreate by the value from ScanTypeResolver whenever that value is non-empty.
     */
    public String sessionId = AppHelper.decodeText("", "");

    public AlertDialog loadRequest;
    public ScanProgressDialog2 restoreTask;

    public FileDeleteDialog shareTask;
    /**
     * When set, the next onResume posts PreviewRunnable type 0 after 500 ms and then clears the
     * flag.
     */
    public boolean pendingDelayedRefresh;
    public boolean needsRefresh;
    public final TaggedHolder limiter = new TaggedHolder(4, false);
    /**
     * Handler() binds to the looper of the thread that builds the activity, which is the main
     * thread.
     */
    public final Handler mainHandler = new Handler();
    public final Handler delayHandler = new Handler();

    /**
     * Same as launchPreviewActivity with no session and no source.
     */
    public static void launchPreview(Context context, int fileType,
                                     boolean readOnly, ScanResultItem item) {
        launchPreviewActivity(context, fileType, readOnly, item, null, null);
    }

    /**
     * Picks the preview screen from fileType; for example 6 opens VideoPreviewActivity and 5 opens
     * JunkPhotoCommonPreviewActivity. An unlisted type such as 0 leaves intent null, and nothing
     * starts. An empty session or source is left out, so the receiver reads null for it.
     */
    public static void launchPreviewActivity(Context context, int fileType,
                                             boolean readOnly, ScanResultItem item,
                                             String sessionId, String source) {
        Intent intent = null;
        switch (fileType) {
            case 2:
                intent = new Intent(context, PhotoPreviewActivity.class);
                break;
            case 1:
            case 6:
                intent = new Intent(context, VideoPreviewActivity.class);
                break;
            case 3:
                intent = new Intent(context, AudioPreviewActivity.class);
                break;
            case 8:
                intent = new Intent(context, DocumentPreviewActivity.class);
                break;
            case 4:
            case 5:
            case 7:
                intent = new Intent(context, JunkPhotoCommonPreviewActivity.class);
                break;
        }
        if (intent != null) {
            intent.putExtra(KEY_ITEM, item);
            intent.putExtra(KEY_READ_ONLY, readOnly);
            intent.putExtra(KEY_FILE_TYPE, fileType);
            if (!TextUtils.isEmpty(sessionId)) {
                intent.putExtra(AppHelper.decodeText("", ""), sessionId);
            }
            if (!TextUtils.isEmpty(source)) {
                intent.putExtra(KEY_SOURCE, source);
            }
            // An activity caller starts the screen with request code 9010 so it can receive a
            // result; any other context starts it plainly.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 9010);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Only photo, video and junk types have a detail screen, so types 3 and 8 start nothing.
     * KEY_RESTORE is sent only when the screen is not read-only, which leaves read-only receivers
     * on the default of false. Any error from building or starting the intent is printed and
     * swallowed.
     */
    public static void launchDetailActivity(Context context, int fileType,
                                            boolean pendingRestore, boolean readOnly,
                                            ScanResultItem item, String sessionId, String source) {
        Intent intent = null;
        switch (fileType) {
            case 2:
                intent = new Intent(context, PhotoPreviewDetailActivity.class);
                break;
            case 1:
            case 6:
                intent = new Intent(context, VideoPreviewDetailActivity.class);
                break;
            case 4:
            case 5:
            case 7:
                intent = new Intent(context, SimilarPreviewDetailActivity.class);
                break;
        }
        if (intent != null) {
            try {
                intent.putExtra(KEY_ITEM, item);
                intent.putExtra(KEY_READ_ONLY, readOnly);
                if (!readOnly) intent.putExtra(KEY_RESTORE, pendingRestore);
                intent.putExtra(KEY_FILE_TYPE, fileType);
                if (!TextUtils.isEmpty(sessionId)) {
                    intent.putExtra(AppHelper.decodeText("", ""), sessionId);
                }
                if (!TextUtils.isEmpty(source)) {
                    intent.putExtra(KEY_SOURCE, source);
                }
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, 9010);
                } else {
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initViews() {
        // The extras are read before the views are wired, because the button states below depend
        // on isReadOnly, isRestoreMode and fromSource.
        Intent intent = getIntent();
        item = (ScanResultItem) intent.getSerializableExtra(KEY_ITEM);
        fromSource = intent.getStringExtra(KEY_SOURCE);
        items = new ArrayList<>();
        items.add(item);
        isReadOnly = intent.getBooleanExtra(KEY_READ_ONLY, false);
        isRestoreMode = intent.getBooleanExtra(KEY_RESTORE, false);
        fileType = intent.getIntExtra(KEY_FILE_TYPE, 2);

        primaryButton = findViewById(R.id.restoreTV);
        secondaryButton = findViewById(R.id.shareIV);
        actionText = findViewById(R.id.deleteTV);
        findViewById(R.id.closeIV).setOnClickListener(this);
        primaryButton.setOnClickListener(this);
        actionText.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);

        ImageView ivVault = findViewById(R.id.vaultIV);
        // The junk flow hides the text action and shows a title chosen by type: 1 video, 3 audio,
        // 8 document, and any other type, 6 included, falls to photo. It also shows the vault
        // button.
        if (SOURCE_JUNK.equals(fromSource)) {
            actionText.setVisibility(View.GONE);
            TextView tv = findViewById(R.id.titleTV);
            if (tv != null) {
                tv.setVisibility(View.VISIBLE);
                switch (fileType) {
                    case 1: tv.setText(AppContextHolder.getAppString(R.string.recover_video)); break;
                    case 3: tv.setText(AppContextHolder.getAppString(R.string.recover_audio)); break;
                    case 8: tv.setText(AppContextHolder.getAppString(R.string.recover_document)); break;
                    default: tv.setText(AppContextHolder.getAppString(R.string.main_photo_recover)); break;
                }
            }
            ivVault.setVisibility(View.VISIBLE);
            ivVault.setOnClickListener(new VaultClickListener(this, 1));
        } else {
            actionText.setVisibility(View.VISIBLE);
            ivVault.setVisibility(View.GONE);
        }
        // Read-only takes precedence over restore mode. It shows the recovered label as an
        // enabled, centred button, while restore mode disables the button and adds the tinted
        // icon.
        if (isReadOnly) {
            primaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.GONE);
            actionText.setText(R.string.work_recovered);
            updateActionButton(false);
        } else if (isRestoreMode) {
            isRestoreMode = true;
            actionText.setText(R.string.restore);
            updateActionButton(true);
        }
        // Runs after the shared views are set up, so the subclass sees the fields already filled.
        setupContent();
        switch (fileType) {
            case 2:
                category = AdModel.TYPE_PHOTO;
                break;
            case 1:
                category = AdModel.TYPE_VIDEO;
                break;
            case 3:
                category = AdModel.TYPE_AUDIO;
                break;
            case 8:
                category = AdModel.TYPE_DOCUMENT;
                break;
            default:
                category = AdModel.TYPE_OTHER;
                break;
        }
        adContainer = findViewById(R.id.adsLayout);
    }

    public abstract void setupContent();

    public abstract int getPreviewType();

    public abstract int getAccentColorRes();

    public abstract String getSourceTag();

    /**
     * Called from onCreate. The junk flow skips it; otherwise FeatureGate decides, using the
     * remote debugOpenFull7 value.
     */
    public void showInterstitialAd() {
        if (SOURCE_JUNK.equals(fromSource)) return;
        if (FeatureGate.checkFlag(this, AppHelper.decodeText("", ""),
                AppHelper.decodeText("", ""),
                app.config.RemoteConfig.getInstance().debugOpenFull7)) {
            AppUtils.openPermissionSettings(3L);
        }
    }

    /**
     * In the junk flow, any earlier confirm dialog is dismissed first so two do not stack;
     * confirming goes to ConfirmCallback type 9, and there is no cancel handler. Otherwise the
     * result is kept in loadRequest so onDestroy can dismiss it, with callback type 0 for junk
     * types and 1 for the rest.
     */
    public final void showActionDialog() {
        if (SOURCE_JUNK.equals(fromSource)) {
            ads2.AppHelper.dismissDialogSafely(confirmDialog);
            ConfirmDialog dialog = new ConfirmDialog(
                    this,
                    getString(R.string.are_uon_uire_uo_exi),
                    getString(R.string.phone_will_also_application_window),
                    getString(R.string.l_cafew_dugs_ata_leleata_dane),
                    getString(R.string.got_it)
            );
            confirmDialog = dialog;
            dialog.setOnConfirm(new ConfirmCallback(this, 9));
            dialog.setOnCancel(null);
            ads2.AppHelper.showDialogSafely(this, dialog);
        } else if (isJunkType()) {
            loadRequest = com.bumptech.glide.c_2.q(this, fileType, new PreviewCallback(this, 0));
        } else {
            loadRequest = com.bumptech.glide.c_2.q(this, fileType, new PreviewCallback(this, 1));
        }
    }

    /**
     * Hook that runs before every restore, share or delete action; the default does nothing.
     */
    public void onBeforeAction() {}

    @Override
    public void onClick(View v) {
        // Debounces repeated taps using the view id plus this instance's id.
        if (ClickGuard.isFastClick(v.getId() + instanceId)) return;
        int id = v.getId();
        // Logs an event that depends on the source and on read-only mode, then runs a
        // StorageScanTask over the one-item list; its outcome arrives through PreviewCallback type
        // 2.
        if (id == R.id.restoreTV) {
            if (actionInProgress) return;
            actionInProgress = true;
            if (SOURCE_JUNK.equals(fromSource)) {
                EventLogger.logKeyed(this, AppHelper.decodeText("", ""), AppHelper.decodeText("", ""));
            } else if (isReadOnly) {
                EventLogger.logStartup(this);
            } else {
                int type = fileType;
                String eventName = EventLogger.resolveEventName(type, AppHelper.decodeText("", ""));
                if (!TextUtils.isEmpty(eventName)) {
                    com.bumptech.glide.d_2.p(this, EventLogger.eventNameFor(type), eventName, eventName);
                }
            }
            onBeforeAction();
            StorageScanTask task = new StorageScanTask(this, items.size(),
                    new PreviewCallback(this, 2), 2);
            task.execute(new ArrayList[]{items});
        } else if (id == R.id.shareIV) {
            onBeforeAction();
            if (isReadOnly) {
                EventLogger.logStartup(this);
                showActionDialog();
            } else {
                if (SOURCE_JUNK.equals(fromSource)) {
                    EventLogger.logKeyed(this, AppHelper.decodeText("", ""), AppHelper.decodeText("", ""));
                } else {
                    int type = fileType;
                    String eventName = EventLogger.resolveEventName(type, AppHelper.decodeText("", ""));
                    if (!TextUtils.isEmpty(eventName)) {
                        com.bumptech.glide.d_2.p(this, EventLogger.eventNameFor(type), eventName, eventName);
                    }
                }
                recoverItem();
            }
        } else if (id == R.id.deleteTV) {
            // While the label reads restore, the button is in its disabled restore state, so a
            // click does nothing.
            if (TextUtils.equals(getString(R.string.restore), actionText.getText().toString())) {
                return;
            }
            onBeforeAction();
            // Read-only screens share the file instead of deleting it.
            if (isReadOnly) {
                String eventName = AppHelper.decodeText("", "");
                if (!TextUtils.isEmpty(eventName)) {
                    com.bumptech.glide.d_2.p(this, EventLogger.clickEvent, eventName, eventName);
                }
                recoverItem();
            } else if (isJunkType()) {
                if (item == null) return;
                if (actionInProgress) return;
                actionInProgress = true;
                int type = fileType;
                String eventName = EventLogger.resolveEventName(type, AppHelper.decodeText("", ""));
                if (!TextUtils.isEmpty(eventName)) {
                    com.bumptech.glide.d_2.p(this, EventLogger.eventNameFor(type), eventName, eventName);
                }
                StorageScanTask task = new StorageScanTask(this, items.size(),
                        new PreviewCallback(this, 3), 2);
                task.execute(new ArrayList[]{items});
            } else {
                EventLogger.logPreviewView(this, fileType);
                int type = fileType;
                String eventName = EventLogger.buildEventName(type, AppHelper.decodeText("", ""));
                if (!TextUtils.isEmpty(eventName)) {
                    com.bumptech.glide.d_2.p(this, EventLogger.eventNameFor(type), eventName, eventName);
                }
                if (item == null) return;
                ArrayList selected = new ArrayList<>();
                selected.add(item);
                restoreTask = new ScanProgressDialog2(this, selected,
                        this, fileType);
                ads2.AppHelper.showDialogSafely(this, restoreTask);
            }
        }
        else if (id == R.id.closeIV) {
            // Close behaves like the back button.
            onBackPressed();
        }
    }

    /**
     * Needs a non-null item with a non-empty path. After sharing it refreshes ads outside the junk
     * flow and clears the firstLaunch flag.
     */
    public final void recoverItem() {
        if (item == null) return;
        if (TextUtils.isEmpty(item.path)) return;
        ads2.AppHelper.shareFile(this, fileType, item);
        if (!SOURCE_JUNK.equals(fromSource)) {
            AdManager.getInstance(this).refresh();
        }
        ActivityLifecycleTracker.firstLaunch = false;
    }

    /**
     * True only when sessionId matches the decoded value, scanState is 0, both counts are below
     * 5120 and the path is not a supported image file. For example, an itemCount of 5119 passes
     * while 5120 fails.
     */
    public final boolean isSmallUnsavedItem() {
        if (TextUtils.equals(sessionId, AppHelper.decodeText("", ""))
                && item != null && item.scanState == 0) {
            if (item.itemCount < 5120 && item.selectedCount < 5120) {
                if (!ImageFileUtils.isSupportedImageFile(item.path)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Hides the primary button and turns the text action back into an enabled "got it" button.
     */
    public final void resetButtons() {
        primaryButton.setVisibility(View.GONE);
        actionText.setText(R.string.got_it);
        updateActionButton(false);
    }

    /**
     * Does nothing when actionText is missing or the subclass reports no accent colour (0). true
     * gives a disabled, start-aligned label with 19/51 dp padding and a tinted icon; false gives
     * an enabled, centred label with 35 dp on each side and no icon.
     */
    public final void updateActionButton(boolean isRestore) {
        if (actionText == null) return;
        if (getAccentColorRes() == 0) return;
        if (isRestore) {
            actionText.setEnabled(false);
            actionText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            actionText.setPadding(getResources().getDimensionPixelSize(R.dimen.dp_19), 0,
                    getResources().getDimensionPixelSize(R.dimen.dp_51), 0);
            Drawable dot = ContextCompat.getDrawable(this, R.drawable.photo_delete_file_n);
            if (dot != null) {
                // setCompoundDrawablesRelative uses the drawable's existing bounds, so they must
                // be set first or the icon draws with zero size.
                dot.setBounds(0, 0, dot.getIntrinsicWidth(), dot.getIntrinsicHeight());
                dot.setTintList(ContextCompat.getColorStateList(this, getAccentColorRes()));
                actionText.setCompoundDrawablesRelative(dot, null, null, null);
            }
        } else {
            actionText.setEnabled(true);
            actionText.setGravity(Gravity.CENTER);
            actionText.setPadding(getResources().getDimensionPixelSize(R.dimen.dp_35), 0,
                    getResources().getDimensionPixelSize(R.dimen.dp_35), 0);
            actionText.setCompoundDrawablesRelative(null, null, null, null);
        }
    }

    /**
     * Types 4, 6 and 7; type 5 also opens the junk preview but is not counted here.
     */
    public final boolean isJunkType() {
        return fileType == 6 || fileType == 4 || fileType == 7;
    }

    /**
     * Builds a FileDeleteDialog for the single item, with a source tag only in the junk flow and
     * an empty string otherwise.
     */
    public final void showShareDialog() {
        if (item == null) return;
        ArrayList selected = new ArrayList<>();
        selected.add(item);
        String from = SOURCE_JUNK.equals(fromSource) ? AppHelper.decodeText("", "") : "";
        shareTask = new FileDeleteDialog(this, selected,
                getPreviewType(), fileType, sessionId, this, from);
        ads2.AppHelper.showDialogSafely(this, shareTask);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both signature checks run before any other setup.
        SignatureVerifier.INSTANCE.verifySignature(this);
        SignatureGuard.verifySignature(this);
        if (TextUtils.equals(fromSource, SOURCE_JUNK)) {
            ads2.AppHelper.launchMainIfGranted(this);
        }
        instanceId = hashCode();
        showInterstitialAd();
        // initFailed is set by the base class; once it is true, the rest of the setup is skipped.
        if (initFailed) return;
        // On recreation the screen checks that the file still exists; if it is gone and a restore
        // was pending, the screen closes instead of showing a missing file.
        if (savedInstanceState != null) {
            try {
                if (item == null) return;
                String path = item.path;
                boolean exists;
                if (path == null) {
                    exists = false;
                } else {
                    // Strip a file:// scheme before checking that the file is still there
                    String filePath = path.startsWith("file://")
                            ? path.substring(path.indexOf("file://") + 7, path.length())
                            : path;
                    exists = new File(filePath).exists();
                }
                if (!exists) {
                    // One-shot static flag: it closes this screen and is cleared so the next
                    // screen is not affected.
                    if (AdModel.finishOnRestore) {
                        finish();
                        AdModel.finishOnRestore = false;
                        return;
                    }
                    // Falls back to the current field value when the key is absent.
                    pendingRestore = savedInstanceState.getBoolean(AppHelper.decodeText("", ""), pendingRestore);
                    if (pendingRestore) {
                        // Type 13 sets the static flag so the next recreated preview finishes at
                        // once.
                        if (getPreviewType() == 13) {
                            AdModel.finishOnRestore = true;
                        }
                        // The junk flow reports one item with item.createdTime as the size and
                        // moves on to the finish screen.
                        if (isJunkType()) {
                            finishCount = 1;
                            finishSize = item.createdTime;
                            finishWithJunkResult();
                        } else {
                            // The toast is shown when the second saved boolean is true, and it
                            // defaults to true when that boolean is absent.
                            if (savedInstanceState.getBoolean(AppHelper.decodeText("", ""), true)) {
                                ads2.AppHelper.showWarningIconToast(this, getString(R.string.items_have_been_restored));
                            }
                            finish();
                        }
                        pendingRestore = false;
                    }
                }
            } catch (Exception e) {
                // Errors are printed and creation continues.
                e.printStackTrace();
            }
        } else {
            // On a fresh start the static flag is cleared so stale state cannot close this screen.
            AdModel.finishOnRestore = false;
        }
        // The session id is logged and paired with the source tag; without a source tag no banner
        // is created.
        String rawScanType = ScanTypeResolver.INSTANCE.resolveSessionId(this);
        String src = getSourceTag();
        if (!TextUtils.isEmpty(rawScanType)) sessionId = rawScanType;
        if (!TextUtils.isEmpty(src)) {
            Logger2.log(src, AppHelper.decodeText("", "") + sessionId);
            bannerAd = new PairedState(src, sessionId);
        }
    }

    @Override
    public void onDestroy() {
        // Every dialog is dismissed before super.onDestroy, so none outlives the window.
        ads2.AppHelper.dismissDialogSafely(shareTask);
        ads2.AppHelper.dismissDialogSafely(mediaTask);
        ads2.AppHelper.dismissDialogSafely(loadRequest);
        ads2.AppHelper.dismissDialogSafely(restoreTask);
        ads2.AppHelper.dismissDialogSafely(shareTask);
        ads2.AppHelper.dismissDialogSafely(confirmDialog);
        super.onDestroy();
        // Drops every callback and message still queued on mainHandler.
        mainHandler.removeCallbacksAndMessages(null);
        if (bannerAd != null) {
            bannerAd.destroy(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        // In the junk flow, leaving the screen also clears the firstLaunch flag.
        if (SOURCE_JUNK.equals(fromSource)) {
            ActivityLifecycleTracker.firstLaunch = false;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The banner is shown only outside the junk flow, and only when both the ad and its
        // container exist and the remote flag allows it.
        if (!SOURCE_JUNK.equals(fromSource) && bannerAd != null && adContainer != null) {
            if (FeatureGate.checkFlag(this, AppHelper.decodeText("", ""), AppHelper.decodeText("", ""), RemoteConfig.getInstance().openPreviewNativeBanner)) {
                bannerAd.setAdCallback(new AdCallbackRouter(this, 17));
                bannerAd.showBannerAd(this, adContainer, R.color.common_bg);
            }
        }
        isPaused = false;
        // A refresh requested while the screen was paused runs 500 ms after it comes back.
        if (pendingDelayedRefresh) {
            delayHandler.postDelayed(new PreviewRunnable(this, 0), 500L);
            pendingDelayedRefresh = false;
        }
    }

    /**
     * Opens the finish screen with finishCount and finishSize, then posts PreviewRunnable type 5
     * after 500 ms.
     */
    public final void finishWithJunkResult() {
        JunkCleanFinishActivity.launchWithoutExtraSize(this, fileType, finishCount, finishSize);
        delayHandler.postDelayed(new PreviewRunnable(this, 5), 500L);
    }

    @Override
    public void onItemDeleted(ScanResultItem deletedItem) {
        Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", ""));
        // For type 4 the item is removed from the cached bucket keyed by its thumbnail path; a
        // missing bucket is ignored.
        if (fileType == 4) {
            ArrayList bucket = (ArrayList) ResultNavigator.cacheEntries.get(deletedItem.thumbnailPath);
            if (bucket != null) bucket.remove(deletedItem);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores pendingRestore, then whether the top activity is a preview screen, for onCreate
        // to read on recreation.
        outState.putBoolean(AppHelper.decodeText("", ""), pendingRestore);
        boolean isTopFg = ActivityTracker.getTopActivity() instanceof BasePreviewActivity;
        outState.putBoolean(AppHelper.decodeText("", ""), isTopFg);
    }

    @Override
    public final void onItemCount(int count) {
        // Callbacks that arrive after the activity is gone are dropped.
        if (ads2.AppHelper.isActivityGone(this)) return;
        if (SOURCE_JUNK.equals(fromSource)) {
            EventLogger.logKeyed(this, AppHelper.decodeText("", ""), AppHelper.decodeText("", ""));
        }
        // Type 13 sets the static flag, as in onCreate.
        if (getPreviewType() == 13) {
            AdModel.finishOnRestore = true;
        }
        // Marks the screen as needing a refresh and refreshes ads outside the junk flow.
        needsRefresh = true;
        if (!SOURCE_JUNK.equals(fromSource)) {
            AdManager.getInstance(this).refresh();
        }
    }

    @Override
    public final void onDismiss() {
        if (ads2.AppHelper.isActivityGone(this)) return;
        // Moves to the UI thread because the caller may be on a worker thread.
        runOnUiThread(new PreviewRunnable(this, 4));
    }

    @Override
    public final void onProgress(int percent, int total, ScanResultItem current) {
        if (ads2.AppHelper.isActivityGone(this)) return;
        // The first argument equal to total means the work is done, for example 3 of 3, and that
        // runs PreviewUiRunnable type 0. Any other value refreshes ads outside the junk flow, logs
        // the type and runs PreviewRunnable type 3.
        if (percent == total) {
            runOnUiThread(new PreviewUiRunnable(this, 0));
        } else {
            if (!SOURCE_JUNK.equals(fromSource)) {
                AdManager.getInstance(this).refresh();
            }
            EventLogger.logFileTypeAction(this, fileType);
            runOnUiThread(new PreviewRunnable(this, 3));
        }
    }

    @Override
    public final void onFinished() {
        if (ads2.AppHelper.isActivityGone(this)) return;
        // Moves to the UI thread as PreviewRunnable type 1.
        runOnUiThread(new PreviewRunnable(this, 1));
    }

    @Override
    public final void onReset() {
        if (ads2.AppHelper.isActivityGone(this)) return;
        // Moves to the UI thread as PreviewRunnable type 2.
        runOnUiThread(new PreviewRunnable(this, 2));
    }

    @Override
    public final void showPermissionDenied() {
        super.showPermissionDenied();
        // After the base handling, the action dialog is opened.
        showActionDialog();
    }

    // Set once the enhance entry shows, so its view gets logged.
    public boolean analyticsEnabled;

    // Photos offer the enhance entry, except those opened from the junk clean.
    public final boolean isEnhanceEnabled() {
        // The field is rewritten on every call, so it always holds the result of the last check.
        analyticsEnabled = fileType == 2 && !SOURCE_JUNK.equals(fromSource);
        return analyticsEnabled;
    }

    // The storage check found a path the app may not write yet: ask for its folder first.
    public final void applyInput(String path) {
        requestStoragePermission(path);
    }

    // Storage access is fine: go on to the restore.
    public final void loadPreviewImage() {
        loadRequest = com.bumptech.glide.c_2.q(this, fileType, new PreviewCallback(this, 0));
    }
}
