/*
 * Wraps an existing view as a refresh footer, with SimpleComponent supplying all behavior.
 */
package ui.scroll;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import android.view.View;

public final class ScrollHelperSecondary extends SimpleComponent implements RefreshFooter {

    public ScrollHelperSecondary(View view) {
        super(view);
    }
}
