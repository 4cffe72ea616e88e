package app.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.ui.BottomSheetDialogBase;

public final class HighlightDialog extends BottomSheetDialogBase implements View.OnClickListener {
    public ConfirmCallback confirmListener;
    public boolean highlighted;

    public HighlightDialog(Context context, boolean highlighted) {
        super(context);
        this.highlighted = highlighted;
    }

    @Override
    public final int getLayoutResId() {
        return 2131558564;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == 2131362595) {
            dismiss();
        } else if (id == 2131363551) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        }
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void setUpContent() {
        setCancelable(false);

        TextView highlightButton = findViewById(2131363551);
        if (highlighted) {
            if (highlightButton != null) {
                highlightButton.setBackgroundResource(2131230943);
            }
        } else {
            if (highlightButton != null) {
                highlightButton.setBackgroundResource(2131230980);
            }
        }

        if (highlightButton != null) {
            highlightButton.setOnClickListener(this);
        }
        findViewById(2131362595).setOnClickListener(this);

        String[] infoLines = getContext().getString(2131952243).split("\n");
        TextView infoLine1 = findViewById(2131363523);
        TextView infoLine2 = findViewById(2131363524);
        TextView infoLine3 = findViewById(2131363525);

        try {
            if (infoLine1 != null) {
                infoLine1.setText(Html.fromHtml(infoLines[0]));
            }
            if (infoLine2 != null) {
                infoLine2.setText(Html.fromHtml(infoLines[1]));
            }
            if (infoLine3 != null) {
                infoLine3.setText(Html.fromHtml(infoLines[2]));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public HighlightDialog(Context context) {
        super(context);
    }
}
