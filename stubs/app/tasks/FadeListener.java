// Stands in for an ad SDK internal (renamed in this tree): the title and icon shown over an ad image.
package app.tasks;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FadeListener extends LinearLayout {
    public final TextView titleView;
    public final ImageAdView iconView;

    public FadeListener(Context context) {
        super(context);
        iconView = new ImageAdView(context);
        titleView = new TextView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
