/*
 * Builds an icon, a centred title and a centred description in a vertical layout, in code.
 * setContent fills the icon and title, and hide sets GONE. Nothing here fills or shows the
 * description.
 */
package melbenex.photosrecovery.allrecovery.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Empty state of the result lists: an icon, a title and an optional description. */
public class CommonWaEmptyView extends LinearLayout {

    public ImageView iconView;
    public TextView titleView;
    public TextView descriptionView;

    public CommonWaEmptyView(Context context) {
        this(context, null);
    }

    public CommonWaEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        descriptionView = new TextView(context);
        descriptionView.setGravity(Gravity.CENTER);
        // The description starts GONE, and setContent hides it again on every call, so none from
        // an earlier use stays on screen.
        descriptionView.setVisibility(View.GONE);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(descriptionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The whole view starts GONE and setContent leaves that unchanged; showing it is up to the
        // caller.
        setVisibility(GONE);
    }

    public void setContent(int iconRes, CharSequence title) {
        iconView.setImageResource(iconRes);
        titleView.setText(title);
        descriptionView.setVisibility(View.GONE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
