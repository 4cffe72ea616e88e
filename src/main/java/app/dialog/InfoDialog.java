/*
 * Bottom sheet with two variants fixed by kind. Kind 0 shows a non-cancelable info layout with
 * turn-on and close buttons and three HTML lines from a string resource. Any other kind shows a
 * cancelable retry layout with a single retry button. The untyped callback is cast in onClick to
 * OnCompleteListener2 for kind 0 and to RetryCallback otherwise, so it must hold the type that
 * matches kind.
 */
package app.dialog;

import melbenex.photosrecovery.allrecovery.R;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.ui.BottomSheetDialogBase;

public final class InfoDialog extends BottomSheetDialogBase implements View.OnClickListener {
    public final int kind; // 0 = info layout, any other value = retry layout
    /**
     * May be null; the button then dismisses without calling anything.
     */
    public Object callback;

    public InfoDialog(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    private void initInfoViews() {
    }

    private void initRetryViews() {
    }

    @Override
    public final void setUpContent() {
        if (kind == 0) {
            setCancelable(false);

            TextView turnOnButton = findViewById(R.id.info_turn_on_button);
            if (turnOnButton != null) {
                turnOnButton.setOnClickListener(this);
            }

            findViewById(R.id.dialog_close_button).setOnClickListener(this);

            // Split on newlines; if there are fewer than three parts, the indexing below throws
            // and is caught after the lines that exist have been set.
            String[] infoLines = getContext().getString(R.string.info_dialog_lines).split("\n");
            TextView infoLine1 = findViewById(R.id.info_line1);
            TextView infoLine2 = findViewById(R.id.info_line2);
            TextView infoLine3 = findViewById(R.id.info_line3);

            try {
                if (infoLine1 != null)
                    infoLine1.setText(Html.fromHtml(infoLines[0]));
                if (infoLine2 != null)
                    infoLine2.setText(Html.fromHtml(infoLines[1]));
                if (infoLine3 != null)
                    infoLine3.setText(Html.fromHtml(infoLines[2]));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // Unlike kind 0, this variant closes on the back key and on taps outside the sheet.
            setCanceledOnTouchOutside(true);
            setCancelable(true);

            View revertButton = findViewById(R.id.retry_button);
            revertButton.setOnClickListener(this);
        }
    }

    @Override
    public final int getLayoutResId() {
        // The layout chosen here decides which view ids setUpContent and onClick can find, so the
        // same kind must drive all three.
        if (kind == 0) {
            return R.layout.dialog_info_turn_on;
        } else {
            return R.layout.dialog_info_retry;
        }
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            int viewId = view.getId();
            if (viewId == R.id.dialog_close_button) {
                dismiss();
            } else if (viewId == R.id.info_turn_on_button) {
                // A callback of any other type makes this cast throw a ClassCastException.
                OnCompleteListener2 completeCallback = (OnCompleteListener2) this.callback;
                if (completeCallback != null) {
                    completeCallback.onComplete();
                }
                dismiss();
            }
        } else {
            // In the retry variant, clicks on any other view are ignored.
            if (view.getId() == R.id.retry_button) {
                RetryCallback retryCallback = (RetryCallback) this.callback;
                if (retryCallback != null) {
                    retryCallback.onRetry();
                }
                dismiss();
            }
        }
    }

    @Override
    public final void initViews() {
        switch (kind) {
        }
    }
}
