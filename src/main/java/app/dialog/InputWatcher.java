/*
 * TextWatcher that acts only after each edit. It hides the hint if it is visible, enables the
 * confirm view only when the text has non-whitespace content, and updates a counter against a
 * fixed limit of 50. Any of the three views may be null and is then skipped.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import ads2.AppHelper;

public final class InputWatcher implements TextWatcher {
    public final TextView hintView;
    public final TextView confirmView;
    public final TextView counterView;

    public InputWatcher(TextView hintTextView, TextView confirmButton, TextView counterTextView) {
        hintView = hintTextView;
        confirmView = confirmButton;
        counterView = counterTextView;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int length = s.length();

        if (hintView != null && hintView.getVisibility() == View.VISIBLE) {
            hintView.setVisibility(View.GONE);
        }

        if (confirmView != null) {
            // For example, two spaces give a length of 2 but trim to empty, so the confirm view
            // stays disabled.
            confirmView.setEnabled(length > 0 && !TextUtils.isEmpty(s.toString().trim()));
        }

        if (counterView != null) {
            // The counter is selected only when the length is exactly 50; a length of 49 or 51
            // leaves it unselected.
            counterView.setSelected(length == 50);
            String fmt = AppHelper.decodeText("", "");
            // The current length and the limit of 50 are the two format arguments, in that order.
            Object[] args = new Object[]{length, 50};
            String text = String.format(fmt, args);
            counterView.setText(text);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // No action needed
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // No action needed
    }
}
