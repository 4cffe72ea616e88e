package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.BottomSheetDialogBase;

public final class StatusDialog extends BottomSheetDialogBase implements View.OnClickListener {
    public TextView messageView;
    public ImageView iconView;
    public int type;
    public int errorCode;
    public boolean confirmed;
    public DismissCallback dismissListener;

    @Override
    public final void setUpContent() {
        setCancelable(false);

        findViewById(2131363443).setOnClickListener(this);
        findViewById(2131362595).setOnClickListener(this);

        messageView = findViewById(2131363465);
        iconView = findViewById(2131362609);
    }

    @Override
    public final int getLayoutResId() {
        return 2131558561;
    }

    public StatusDialog(Context context) {
        super(context);
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        if (viewId == 2131362595) {
            confirmed = false;
            dismiss();
        } else if (viewId == 2131363443) {
            confirmed = true;
            dismiss();
        }
    }

    @Override
    public final void show() {
        super.show();
        if (messageView != null) {
            if (errorCode == 904) {
                messageView.setText(getContext().getString(2131952275));
                iconView.setImageResource(2131231265);
            } else {
                if (type == 10) {
                    iconView.setImageResource(2131231263);
                    messageView.setText(getContext().getString(2131952242));
                } else {
                    try {
                        iconView.setImageResource(2131231339);
                    } catch (Exception ignored) {
                    }

                    messageView.setText(getContext().getString(2131952153));
                }
            }
        }
    }

    @Override
    public final void dismiss() {
        try {
            super.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (confirmed && dismissListener != null) {
            dismissListener.onDismissed();
        }
    }
}
