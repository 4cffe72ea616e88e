/*
 * Centres an indeterminate ProgressBar that is visible from construction. stopLoading sets the
 * view GONE, and no method here shows it again.
 */
package melbenex.photosrecovery.allrecovery.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/** A spinner shown while a list loads; stopLoading hides it. */
public class CommonWaLoadingView extends LinearLayout {

    private final ProgressBar progressBar;

    public CommonWaLoadingView(Context context) {
        this(context, null);
    }

    public CommonWaLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        // Indeterminate, so it spins without a progress value.
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void stopLoading() {
        setVisibility(GONE);
    }
}
