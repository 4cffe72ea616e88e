/*
 * Non-cancelable bottom sheet with a turn-on action. The turn-on button gets one of two
 * backgrounds depending on highlighted, calls confirmListener if one is set, and then dismisses;
 * the close button only dismisses. setUpContent fills three info lines by splitting one string
 * resource on newlines and rendering each part as HTML.
 */
package app.dialog;

import melbenex.photosrecovery.allrecovery.R;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.ui.BottomSheetDialogBase;

public final class HighlightDialog extends BottomSheetDialogBase implements View.OnClickListener {
    public ConfirmCallback confirmListener;
    /**
     * Read only in setUpContent, so changing it after setup does not restyle the button; the
     * one-argument constructor leaves it false.
     */
    public boolean highlighted;

    public HighlightDialog(Context context, boolean highlighted) {
        super(context);
        this.highlighted = highlighted;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_highlight;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dialog_close_button) {
            dismiss();
        } else if (id == R.id.info_turn_on_button) {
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
        // Back presses and outside taps cannot close the sheet, so only its two buttons do.
        setCancelable(false);

        TextView highlightButton = findViewById(R.id.info_turn_on_button);
        if (highlighted) {
            if (highlightButton != null) {
                highlightButton.setBackgroundResource(R.drawable.bg_highlight_button);
            }
        } else {
            if (highlightButton != null) {
                highlightButton.setBackgroundResource(R.drawable.bg_highlight_button_alt);
            }
        }

        if (highlightButton != null) {
            highlightButton.setOnClickListener(this);
        }
        findViewById(R.id.dialog_close_button).setOnClickListener(this);

        // For example, a resource with only two newline-separated parts gives an array of length
        // 2, so infoLines[2] throws; the catch below absorbs this after the first two lines have
        // been set.
        String[] infoLines = getContext().getString(R.string.highlight_info_lines).split("\n");
        TextView infoLine1 = findViewById(R.id.info_line1);
        TextView infoLine2 = findViewById(R.id.info_line2);
        TextView infoLine3 = findViewById(R.id.info_line3);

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

    /**
     * highlighted keeps its default of false, so this constructor leads to the alternate button
     * background.
     */
    public HighlightDialog(Context context) {
        super(context);
    }
}
