/*
 * Progress dialog for recovering a fixed list of items. The constructor records the list and its
 * size. setupDialog runs the base setup, which calls initViews, then starts a ScanRunnable on a
 * new thread and sets a plural tip text. Progress reaches the bar through updateProgress and the
 * counter through updateMessage. onFinish reports totalCount and currentProgress to the listener.
 */
package melbenex.photosrecovery.allrecovery.dialog;

import recovery.RecoveryListener;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.widget.TextView;

import ads2.AppHelper;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.view.CustomProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import runnables.ScanRunnable;

public class DirMediaRecoveryProgressDialog extends BaseProgressDialog {
	public final List items;
	public final RecoveryListener listener;
	/**
	 * currentProgress starts at 0 and is passed to the listener with totalCount in onFinish.
	 */
	public int totalCount, currentProgress = DEFAULT_VALUE2, mode;
	public TextView tvCurrent;
	public CustomProgressBar progressBar;
	/**
	 * Holds the same activity as the base class field of that name.
	 */
	public final AppCompatActivity activity;
	public final Handler handler2 = new Handler();
	public static final int DEFAULT_VALUE2 = 0;

	public DirMediaRecoveryProgressDialog(AppCompatActivity activity, ArrayList items, RecoveryListener listener, int mode) {
		super(activity);
		this.activity = activity;
		this.items = items;
		this.listener = listener;
		this.mode = mode;
		// Fixed at construction, so later changes to the list do not change the count.
		totalCount = items.size();
	}

	@Override
	public final void onLoadStart() {
	}

	@Override
	public final int getLayoutId() {
		return R.layout.dialog_recovery_progress;
	}

	@Override
	public final void setupDialog() {
		// super runs first because it calls initViews, so tvCurrent exists before the worker
		// thread starts; that work then runs off the UI thread.
		super.setupDialog();
		(new Thread(new ScanRunnable(this, DEFAULT_VALUE2))).start();
		TextView tipView = findViewById(R.id.tv_wait_tip);
		Context context = this.getContext();
		// The plural form is chosen by totalCount.
		tipView.setText(AppHelper.appendIconSpans(context, context.getResources().getQuantityString(R.plurals.recovery_progress_tip, totalCount)));
	}

	@Override
	public final void onFinish() {
		if (listener != null) {
			listener.onRecoveryFinished(totalCount, currentProgress);
		}
	}

	@Override
	public final void updateProgress(int progress) {
		if (progressBar != null) {
			progressBar.setProgress(progress);
		}
	}

	/**
	 * Needs the inflated layout; the counter starts at the formatted 0 of totalCount.
	 */
	@Override
	public final void initViews() {
		tvCurrent = findViewById(R.id.dialog_recovery_tv_progress_current);
		progressBar = findViewById(R.id.dialog_recovery_progress_view);
		tvCurrent.setText(AppHelper.formatProgress(0, totalCount));
	}

	@Override
	public final void updateMessage(int current, int total, SpannableString value) {
		if (value != null) {
			tvCurrent.setText(value);
		} else {
			tvCurrent.setText(AppHelper.formatProgress(current, total));
		}
	}
}
