package app.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.ui.BottomSheetDialogBase;

public final class InfoDialog extends BottomSheetDialogBase implements View.OnClickListener {
    public final int kind; // 0 = info layout, any other value = retry layout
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

            TextView turnOnButton = findViewById(2131363551);
            if (turnOnButton != null) {
                turnOnButton.setOnClickListener(this);
            }

            findViewById(2131362595).setOnClickListener(this);

            String[] infoLines = getContext().getString(2131952276).split("\n");
            TextView infoLine1 = findViewById(2131363523);
            TextView infoLine2 = findViewById(2131363524);
            TextView infoLine3 = findViewById(2131363525);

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
            setCanceledOnTouchOutside(true);
            setCancelable(true);

            View revertButton = findViewById(2131362060);
            revertButton.setOnClickListener(this);
        }
    }

    @Override
    public final int getLayoutResId() {
        if (kind == 0) {
            return 2131558560;
        } else {
            return 2131558566;
        }
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            int viewId = view.getId();
            if (viewId == 2131362595) {
                dismiss();
            } else if (viewId == 2131363551) {
                OnCompleteListener2 completeCallback = (OnCompleteListener2) this.callback;
                if (completeCallback != null) {
                    completeCallback.onComplete();
                }
                dismiss();
            }
        } else {
            if (view.getId() == 2131362060) {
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
