/*
 * An insets listener that sets the bottom padding of the activity's content view to the navigation
 * bar height, keeps its other paddings, and returns the insets as given.
 */
package logging;

import android.app.Activity;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Keeps the activity's content clear of the navigation bar under an edge-to-edge window. */
public final class Logger2 implements OnApplyWindowInsetsListener {
    public final Activity activity;

    public Logger2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        View content = activity.findViewById(android.R.id.content);
        // Without a content view nothing is padded and the insets still pass through unchanged.
        if (content != null) {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), bars.bottom);
        }
        return insets;
    }
}
