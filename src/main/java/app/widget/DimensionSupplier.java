/*
 * Lazily supplies a divider size in pixels for a ComProgressBottomSpaceView, choosing the large or
 * small divider dimension by kind.
 */
package app.widget;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.ui.widget.ComProgressBottomSpaceView;
import kotlin.jvm.functions.Function0;

public final class DimensionSupplier implements Function0 {
    public final int kind;
    public final ComProgressBottomSpaceView view;

    public DimensionSupplier(ComProgressBottomSpaceView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ComProgressBottomSpaceView view = this.view;
        // Only kind 0 picks the large divider; every other kind gets the small one. Each call
        // re-reads resources and returns a boxed Integer.
        switch(kind) {
            case 0:
                return view.getResources().getDimensionPixelSize(R.dimen.item_divider_large);
            default:
                return view.getResources().getDimensionPixelSize(R.dimen.item_divider_small);
        }
    }
}
