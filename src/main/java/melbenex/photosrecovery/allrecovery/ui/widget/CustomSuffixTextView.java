/*
 * Keeps the text last set from outside in fullText and refits it on every measure. If the text
 * ends with the suffix, the suffix is split off; the rest is ellipsized into the width left after
 * the suffix, and the suffix is added back. The fitting flag stops the refitted text from
 * replacing fullText.
 */
package melbenex.photosrecovery.allrecovery.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One line of text that keeps its suffix (a file's extension) in sight: a name too long for the
 * width is cut with an ellipsis before the suffix.
 */
public class CustomSuffixTextView extends AppCompatTextView {
    public String suffix = "";
    private CharSequence fullText;
    private boolean fitting;

    public CustomSuffixTextView(Context context) {
        this(context, null);
    }

    public CustomSuffixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // While fitting is set, the text comes from onMeasure, so fullText keeps the original and
        // a later, wider measure can show more of it.
        if (!fitting) {
            fullText = text == null ? "" : text;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int available = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (available <= 0) {
            return;
        }
        String end = suffix == null ? "" : suffix;
        String whole = fullText.toString();
        String base = !end.isEmpty() && whole.endsWith(end) ? whole.substring(0, whole.length() - end.length()) : whole;
        CharSequence shown;
        if (getPaint().measureText(base + end) <= available) {
            shown = base + end;
        } else {
            float room = Math.max(0f, available - getPaint().measureText(end));
            // With 200 px available and a 40 px suffix, the base is ellipsized into 160 px, giving
            // for example "holiday_video_fi…" followed by ".mp4".
            shown = TextUtils.ellipsize(base, getPaint(), room, TextUtils.TruncateAt.END) + end;
        }
        // Set only when it differs, so a pass that already shows the fitted text does not set it
        // again.
        if (!TextUtils.equals(shown, getText())) {
            fitting = true;
            setText(shown);
            fitting = false;
        }
    }
}
