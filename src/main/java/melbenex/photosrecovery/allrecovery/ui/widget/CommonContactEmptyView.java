/*
 * Builds an icon and a centred line of text in a vertical layout, in code. setContent fills both,
 * and hide sets GONE.
 */
package melbenex.photosrecovery.allrecovery.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Empty state of the contact lists: an icon over a line of text. Hidden until content is set and shown. */
public class CommonContactEmptyView extends LinearLayout {

    public ImageView iconView;
    public TextView titleView;

    public CommonContactEmptyView(Context context) {
        this(context, null);
    }

    public CommonContactEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts GONE, and setContent does not change visibility, so a caller must set VISIBLE
        // itself to show the content.
        setVisibility(GONE);
    }

    public void setContent(int iconRes, CharSequence text) {
        iconView.setImageResource(iconRes);
        titleView.setText(text);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
