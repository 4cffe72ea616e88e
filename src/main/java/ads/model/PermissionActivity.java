/*
 * Drives the storage-permission flows. These are a runtime request for two permissions under
 * request code 40, and all-files access on API 30 and above, or a legacy request below that.
 * Results arrive through onRequestPermissionsResult and onActivityResult. Each outcome either
 * calls a subclass hook (onAllPermissionsGranted or onPermissionFlowFinished) or shows one of
 * several dialogs that are created once and reused. Many branches log an event chosen by
 * getPermissionSource(): source 10 logs through EventLogger.logDefault, and other sources log menu
 * or tab events. The ManageStorageHandler made in onCreate, together with the
 * awaitingSettingsReturn and returnedFromSettings flags, coordinates the return from system
 * settings.
 */
package ads.model;

import app.dialog.FullScreenDialog;
import app.dialog.HighlightDialog;
import app.dialog.InfoDialog;
import app.dialog.StatusDialog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;


import app.recovery.ui.MultiTypeHolder;

import ads2.AppHelper;

import app.analytics4.EventForwarder;

import app.measurement.lifecycle.ActionRunner;
import app.measurement.lifecycle.DialogDismissListener;

import app.init.AdsInitializer;

import app.analytics.EventLogger;
import app.billing.holder.ActivityLifecycleTracker;
import app.callback.DialogCallbackListener;
import app.core2.UtilsKt;
import app.locale.ProxyHandler;
import app.permission.PermissionRequester;

public abstract class PermissionActivity extends BaseStorageActivity {

    /**
     * Created in onCreate. onDestroy and onNewIntent use it without a null check, so both rely on
     * onCreate having run.
     */
    public ManageStorageHandler permissionHandler;
    public StatusDialog settingsDialog;
    public FullScreenDialog manageStorageDialog;
    public HighlightDialog deniedDialog;
    public InfoDialog rationaleDialog;
    /**
     * Records which flow ran last: 904 for the runtime request and 902 for the all-files request.
     * A denial under code 40 copies it into settingsDialog.errorCode.
     */
    public int pendingRequestCode;
    /**
     * Cleared in onResume and by the first request-code-30 result while it is set. While it is
     * set, that result skips the all-files re-check.
     */
    public boolean awaitingSettingsReturn;
    /**
     * Set at the start of every onActivityResult and never cleared in this class. Once set,
     * requestManageStoragePermission no longer logs the grant event.
     */
    public boolean returnedFromSettings;

    public abstract int getPermissionSource();

    public abstract void onPermissionFlowFinished();

    public void onAllPermissionsGranted() {
    }

    public void onStoragePermissionReady() {
    }

    public abstract Intent createSettingsIntent();

    public abstract boolean isStorageCheckNeeded();

    /**
     * Marks code 904, then asks for both permissions under request code 40. If
     * UtilsKt.hasPermissions already reports them held, it calls onAllPermissionsGranted directly
     * instead. Exceptions from the check or the request are printed and swallowed.
     */
    public final void requestStoragePermissions() {
        this.pendingRequestCode = 904;
        String first = AppHelper.decodeText("", "");
        String second = AppHelper.decodeText("", "");
        String[] permissions = new String[]{first, second};

        try {
            if (!UtilsKt.hasPermissions(this)) {
                PermissionRequester.requestPermissions(this, permissions, 40);
            } else {
                this.onAllPermissionsGranted();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void requestManageStoragePermission() {
        this.pendingRequestCode = 902;
        // Below API 30 the request goes to AdsInitializer. The flow finishes here only when that
        // call returns true; otherwise the outcome comes back through the result callbacks.
        if (Build.VERSION.SDK_INT < 30) {
            if (AdsInitializer.requestLegacyStoragePermission(this, new EventForwarder((Object) this))) {
                this.onPermissionFlowFinished();
            }

        } else {
            if (Build.VERSION.SDK_INT >= 30) {
                // Access is already granted: hide the prompt dialog, log only on the
                // awaiting-but-not-yet-returned path, then finish.
                if (Environment.isExternalStorageManager()) {
                    AppHelper.dismissDialogSafely(this.manageStorageDialog);
                    if (this.awaitingSettingsReturn && !this.returnedFromSettings) {
                        if (this.getPermissionSource() == 10) {
                            String event = AppHelper.decodeText("", "");
                            EventLogger.logDefault(this, event, event);
                        } else {
                            EventLogger.logMenuEvent(1, this);
                        }
                    }

                    this.onPermissionFlowFinished();
                } else {
                    // The prompt dialog and its dismiss listener are built once. Its source and
                    // action listener are refreshed on every call before it is shown again.
                    if (this.manageStorageDialog == null) {
                        this.manageStorageDialog = new FullScreenDialog(this);
                        this.manageStorageDialog.setOnDismissListener(new DialogDismissListener(this, 2));
                    }

                    this.manageStorageDialog.dialogType = this.getPermissionSource();
                    this.manageStorageDialog.actionListener = new DialogDismissListener(this);
                    AppHelper.showDialogSafely(this, this.manageStorageDialog);
                    // Each time the prompt is shown, an event is logged: the default event for
                    // source 10, otherwise menu event 3.
                    if (this.getPermissionSource() == 10) {
                        String event = AppHelper.decodeText("", "");
                        EventLogger.logDefault(this, event, event);
                    } else {
                        EventLogger.logMenuEvent(3, this);
                    }
                }
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set before the switch, so results with any request code mark the return from settings.
        this.returnedFromSettings = true;
        String event;
        switch (requestCode) {
            case 12:
                if (!AdsInitializer.hasStoragePermission(this)) {
                    requestManageStoragePermission();
                } else {
                    if (this.getPermissionSource() == 10) {
                        event = AppHelper.decodeText("", "");
                        EventLogger.logDefault(this, event, event);
                    } else {
                        EventLogger.logTabEvent(1, this);
                    }

                    this.onPermissionFlowFinished();
                }
                break;
            case 30:
                Handler handler;
                if ((handler = this.permissionHandler) != null) {
                    // The result has arrived, so any polling the handler is still doing stops
                    // here.
                    handler.removeCallbacksAndMessages(null);
                }

                // Consumes the flag: the first code-30 result while it is set does nothing more.
                if (this.awaitingSettingsReturn) {
                    this.awaitingSettingsReturn = false;
                    return;
                }

                // Below API 30 there is no all-files state to check, so the result is ignored.
                if (Build.VERSION.SDK_INT < 30) {
                    return;
                }

                if (!Environment.isExternalStorageManager()) {
                    this.requestManageStoragePermission();
                } else {
                    AppHelper.dismissDialogSafely(this.manageStorageDialog);
                    this.onPermissionFlowFinished();
                    // Here the flow finishes before the event is logged, which is the reverse of
                    // the code-12 branch.
                    if (this.getPermissionSource() == 10) {
                        event = AppHelper.decodeText("", "");
                        EventLogger.logDefault(this, event, event);
                    } else {
                        EventLogger.logMenuEvent(1, this);
                    }
                }
                break;
            case 40:
                if (!UtilsKt.hasPermissions(this)) {
                    this.requestStoragePermissions();
                } else {
                    event = AppHelper.decodeText("", "");
                    EventLogger.logDefault(this, event, event);
                    this.onAllPermissionsGranted();
                }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This activity is passed twice: once as the source of the settings intent and once as the
        // weakly held target.
        this.permissionHandler = new ManageStorageHandler(this, this);
    }

    @Override
    public void onDestroy() {
        // Three dialogs are dismissed before super.onDestroy. Messages and runnables still pending
        // on the handler are dropped after it.
        AppHelper.dismissDialogSafely(this.manageStorageDialog);
        AppHelper.dismissDialogSafely(this.settingsDialog);
        AppHelper.dismissDialogSafely(this.deniedDialog);
        super.onDestroy();
        this.permissionHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is re-launched with the return extra set and the subclass wants the
        // check, an ActionRunner (mode 3) is posted with no delay. It therefore runs after
        // onNewIntent returns, not inside it.
        if (intent.getBooleanExtra(AppHelper.decodeText("", ""), false) && this.isStorageCheckNeeded()) {
            // 检查 从系统设置返回过来
            ActionRunner runner = new ActionRunner(this, 3);
            this.permissionHandler.postDelayed(runner, 0L);
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Cleared on any permission result, whatever the request code.
        ActivityLifecycleTracker.firstLaunch = false;
        String event;
        switch (requestCode) {
            case 12:
                // A result value of 0 is PERMISSION_GRANTED. An empty grantResults array, as from
                // a cancelled request, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    if (this.getPermissionSource() == 10) {
                        event = AppHelper.decodeText("", "");
                        EventLogger.logDefault(this, event, event);
                    } else {
                        EventLogger.logTabEvent(1, this);
                    }

                    if (AdsInitializer.permissionCallback != null) {
                        AdsInitializer.permissionCallback.onReset();
                    }
                } else if (PermissionRequester.shouldShowRequestRationale(this, AppHelper.decodeText("", ""))) {
                    if (AdsInitializer.permissionCallback != null) {
                        AdsInitializer.permissionCallback.onFinished();
                    }
                } else {
                    // Denied with no rationale available, such as after a permanent denial: show
                    // the reused denied dialog, whose confirm action goes to a ProxyHandler.
                    if (this.deniedDialog == null) {
                        this.deniedDialog = new HighlightDialog(this);
                        this.deniedDialog.highlighted = false;
                    }

                    this.deniedDialog.confirmListener = new ProxyHandler(this);
                    AppHelper.showDialogSafely(this, this.deniedDialog);
                    if (this.getPermissionSource() == 10) {
                        event = AppHelper.decodeText("", "");
                        EventLogger.logDefault(this, event, event);
                    } else {
                        EventLogger.logTabEvent(5, this);
                    }

                    // Tab event 3 is logged on this path in addition to the source-specific event
                    // above.
                    EventLogger.logTabEvent(3, this);
                }
                break;
            case 40:
                // Both entries must be granted. Arrays of length 0 or 1 fall through to the denial
                // branches.
                if (grantResults.length > 1 && grantResults[0] == 0 && grantResults[1] == 0) {
                    this.onAllPermissionsGranted();
                    event = AppHelper.decodeText("", "");
                    EventLogger.logDefault(this, event, event);
                } else if (PermissionRequester.shouldShowRequestRationale(this, AppHelper.decodeText("", ""))) {
                    // Rationale still possible: the status dialog is shown with the last flow code
                    // (904 or 902) and the current source.
                    if (this.settingsDialog == null) {
                        this.settingsDialog = new StatusDialog(this);
                    }

                    this.settingsDialog.errorCode = this.pendingRequestCode;
                    this.settingsDialog.type = this.getPermissionSource();
                    this.settingsDialog.dismissListener = new MultiTypeHolder(this, 8);
                    AppHelper.showDialogSafely(this, this.settingsDialog);
                    event = AppHelper.decodeText("", "");
                    EventLogger.logDefault(this, event, event);
                } else {
                    // No rationale available: the info dialog is shown instead, created once with
                    // argument 0.
                    if (this.rationaleDialog == null) {
                        this.rationaleDialog = new InfoDialog(this, 0);
                    }

                    this.rationaleDialog.callback = new DialogCallbackListener(this, 4);
                    AppHelper.showDialogSafely(this, this.rationaleDialog);
                    event = AppHelper.decodeText("", "");
                    EventLogger.logDefault(this, event, event);
                }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag as soon as the activity is visible again, so it only matters for a
        // result that arrives before onResume.
        this.awaitingSettingsReturn = false;
    }

    // The request code the settings dialog reports.
    public int getErrorCode() {
        return this.pendingRequestCode;
    }
}
