/*
 * An insets listener that, for kind 23 only, sets the view's top padding to the system bars' top
 * inset and keeps its other padding.
 */
package insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** kind 23: keeps the view clear of the status bar. */
public final class InsetsCallback implements OnApplyWindowInsetsListener {
    public final int kind;

    public InsetsCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        if (kind == 23) {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Setting the padding instead of adding to it keeps repeated inset dispatches from
            // stacking up the padding.
            view.setPadding(view.getPaddingLeft(), bars.top, view.getPaddingRight(), view.getPaddingBottom());
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
