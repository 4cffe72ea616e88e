/*
 * Non-cancelable bottom sheet that reports a result. show picks the icon and message from
 * errorCode and type. Each button stores in confirmed whether it was the action button, then
 * dismisses. dismiss calls dismissListener only while confirmed is true, so the close button never
 * triggers it. errorCode and type must be set before show.
 */
package app.dialog;

import melbenex.photosrecovery.allrecovery.R;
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
    /**
     * Written by the last button click and read in dismiss to decide whether the listener runs.
     */
    public boolean confirmed;
    public DismissCallback dismissListener;

    @Override
    public final void setUpContent() {
        setCancelable(false);

        findViewById(R.id.status_action_button).setOnClickListener(this);
        findViewById(R.id.dialog_close_button).setOnClickListener(this);

        messageView = findViewById(R.id.status_message_text);
        iconView = findViewById(R.id.status_icon);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_status;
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
        if (viewId == R.id.dialog_close_button) {
            confirmed = false;
            dismiss();
        } else if (viewId == R.id.status_action_button) {
            confirmed = true;
            dismiss();
        }
    }

    @Override
    public final void show() {
        super.show();
        if (messageView != null) {
            // Error code 904 takes precedence over type; otherwise type 10 shows the restored
            // message and any other type the default one.
            if (errorCode == 904) {
                messageView.setText(getContext().getString(R.string.status_message_error));
                iconView.setImageResource(R.drawable.ic_status_error);
            } else {
                if (type == 10) {
                    iconView.setImageResource(R.drawable.ic_status_restored);
                    messageView.setText(getContext().getString(R.string.status_message_restored));
                } else {
                    try {
                        iconView.setImageResource(R.drawable.ic_status_default);
                    } catch (Exception ignored) {
                    }

                    messageView.setText(getContext().getString(R.string.status_message_default));
                }
            }
        }
    }

    @Override
    public final void dismiss() {
        try {
            // Exceptions from the base dismiss are printed and swallowed, so the listener check
            // below still runs.
            super.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (confirmed && dismissListener != null) {
            dismissListener.onDismissed();
        }
    }
}
