/*
 * TimedDialog that copies the given list, runs a BackgroundTask on its own single-thread executor
 * and reports the counts back to the calling activity. The constructor sets mode 0 for a
 * ProgressTaskListener and mode 1 for a ContactDeleteListener. The mode picks the BackgroundTask
 * code (8 or 9), the status text, the SwitchTask code (17 or 18) and the activity type that gets
 * showDeleteDialog. initViews2 binds the views and submits the task, after which updateProgress,
 * showMessage and onFinished report progress and the result.
 */
package app.dialogs;

import dialogs.ProgressTaskListener;
import android.app.Activity;
import android.text.SpannableString;
import android.widget.TextView;

import ads2.AppHelper;
import androidx.appcompat.app.AppCompatActivity;
import app.core.TextCodec;
import app.selmevio.SwitchTask;
import app.dialog.TimedDialog;
import app.task.BackgroundTask;
import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.ui.act.BackupListDetailActivity;
import melbenex.photosrecovery.allrecovery.ui.act.ContactDeletedActivity;
import melbenex.photosrecovery.allrecovery.view.CustomProgressBar;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the progress of a task that runs on a single background thread.
 */
public final class ProgressTaskDialog extends TimedDialog {

    public final int mode;
    /**
     * Stored as Object; onFinished casts it by mode, so the mode set by each constructor must
     * match the listener type it receives.
     */
    public final Object listener;
    public final int totalCount;
    /**
     * A copy of the caller's list, so later changes to that list change neither totalCount nor
     * these items.
     */
    public final ArrayList items;
    /**
     * A new executor for each dialog; submitted tasks run one at a time in order.
     */
    public final ExecutorService executor;

    /**
     * Passed as the deleted count to showDeleteDialog; it starts at 0.
     */
    public int selectedCount;
    public TextView messageView;
    public CustomProgressBar progressBar;
    public TextView statusView;

    public ProgressTaskDialog(AppCompatActivity owner, ArrayList list, ProgressTaskListener listener) {
        super(owner);
        mode = 0;
        this.items = new ArrayList<>();
        this.executor = Executors.newSingleThreadExecutor();
        this.listener = listener;
        this.items.addAll(list);
        // Taken after copying: a 5-element list gives 5, which is also the denominator of the
        // first size span.
        totalCount = items.size();
    }

    public ProgressTaskDialog(AppCompatActivity owner, ArrayList list, ContactDeleteListener listener) {
        super(owner);
        mode = 1;
        this.items = new ArrayList<>();
        this.executor = Executors.newSingleThreadExecutor();
        this.listener = listener;
        this.items.addAll(list);
        totalCount = items.size();
    }

    private void prepareTask() {
        switch (mode) {
            case 0: {
                break;
            }
            default: {
                break;
            }
        }
    }

    private void release() {
    }

    public final int getLayoutResId() {
        // Both modes use the same layout.
        switch (this.mode) {
            case 0: {
                return R.layout.dialog_progress;
            }
            default: {
                return R.layout.dialog_progress;
            }
        }
    }

    public final void initViews() {
        int currentMode = this.mode;
    }

    public final void initViews2() {
        switch (this.mode) {
            case 0: {
                messageView = this.findViewById(R.id.backup_manage_restore_title);
                progressBar = this.findViewById(R.id.progress_delete);
                // Starts the message at 0 of totalCount, for example 0 and 5, before any progress
                // arrives.
                messageView.setText(AppHelper.buildSizeSpan(0, this.totalCount));
                statusView = this.findViewById(R.id.text_title);
                // The message view and progress bar are looked up before the task is submitted, so
                // they are already set when it can start.
                BackgroundTask task = new BackgroundTask(this, 8);
                executor.execute(task);
                // Mode 0 decodes its status text through TextCodec, while mode 1 uses the del_text
                // string resource.
                SpannableString delText = AppHelper.appendIconSpans(this.getContext(), TextCodec.decodeText("", ""));
                statusView.setText(delText);
                break;
            }
            default: {
                messageView = this.findViewById(R.id.backup_manage_restore_title);
                progressBar = this.findViewById(R.id.progress_delete);
                messageView.setText(AppHelper.buildSizeSpan(0, this.totalCount));
                statusView = this.findViewById(R.id.text_title);
                BackgroundTask task = new BackgroundTask(this, 9);
                executor.execute(task);
                SpannableString delText = AppHelper.appendIconSpans(this.getContext(), this.getContext().getString(R.string.del_text));
                statusView.setText(delText);
            }
        }
    }

    public final void onFinished() {
        switch (this.mode) {
            case 0: {
                final Activity owner = this.owner;
                // Once the owner activity is gone, nothing is posted and no listener is called.
                if (!AppHelper.isActivityGone(owner)) {
                    Activity act = owner;
                    // The SwitchTask with code 17 is only posted; showDeleteDialog below is called
                    // without waiting for it, on whatever thread called onFinished.
                    act.runOnUiThread(new SwitchTask(this, 17));
                    ProgressTaskListener callback = (ProgressTaskListener) this.listener;
                    if (callback != null) {
                        try {
                            int total = totalCount;
                            int deleted = selectedCount;
                            // The listener is cast to BackupListDetailActivity; any exception from
                            // that cast or from showDeleteDialog is swallowed.
                            BackupListDetailActivity act2 = (BackupListDetailActivity) callback;
                            act2.showDeleteDialog(total, deleted);
                        } catch (Exception e) {
                        }
                    }
                }
                return;
            }
            default: {
                final Activity owner = this.owner;
                if (!AppHelper.isActivityGone(owner)) {
                    Activity act = owner;
                    act.runOnUiThread(new SwitchTask(this, 18));
                    ContactDeleteListener callback = (ContactDeleteListener) this.listener;
                    if (callback != null) {
                        try {
                            int total = totalCount;
                            int deleted = selectedCount;
                            // Same as mode 0, but it posts code 18 and casts the listener to
                            // ContactDeletedActivity.
                            ContactDeletedActivity act2 = (ContactDeletedActivity) callback;
                            act2.showDeleteDialog(total, deleted);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    public final void updateProgress(int s) {
        switch (mode) {
            case 0:
                // While progressBar is still null, before initViews2, the update is silently
                // dropped.
                CustomProgressBar bar = progressBar;
                if (bar != null) {
                    bar.setProgress(s);
                    break;
                } else {
                    break;
                }
            default:
                CustomProgressBar bar2 = progressBar;
                if (bar2 != null) {
                    bar2.setProgress(s);
                    break;
                } else {
                    break;
                }
        }
    }

    public final void showMessage(int deleted, int total, SpannableString message) {
        switch (mode) {
            case 0:
                // A supplied message takes priority; otherwise a span is built from the counts,
                // for example 3 and 5. messageView is not null-checked, so initViews2 must have
                // run.
                if (message != null) {
                    messageView.setText(message);
                    break;
                } else {
                    messageView.setText(AppHelper.buildSizeSpan(deleted, total));
                    break;
                }
            default:
                if (message != null) {
                    messageView.setText(message);
                    break;
                } else {
                    messageView.setText(AppHelper.buildSizeSpan(deleted, total));
                    break;
                }
        }
    }

    /** From the worker: shows done of total on the main thread. */
    public final void updateProgress(int done, int total) {
        sendProgress(done, total);
    }
}
