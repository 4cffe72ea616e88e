/*
 * Wraps an existing view as a refresh header, with SimpleComponent supplying all behavior.
 */
package ui.scroll;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import android.view.View;

public final class ScrollHelperPrimary extends SimpleComponent implements RefreshHeader {

    public ScrollHelperPrimary(View view) {
        super(view);
    }
}
