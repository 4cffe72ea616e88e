/*
 * Supplies, on demand, one of two helper objects bound to a RecyclerViewFastScroller, chosen by
 * the kind given at construction.
 */
package app.widget;

import app.scroll.ScrollerAction;
import melbenex.photosrecovery.allrecovery.ui.widget.RecyclerViewFastScroller;
import kotlin.jvm.functions.Function0;

public final class FastScrollerProvider implements Function0 {
    public final int kind;
    public final RecyclerViewFastScroller scroller;

    public FastScrollerProvider(RecyclerViewFastScroller scroller, int kind) {
        this.kind = kind;
        this.scroller = scroller;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        RecyclerViewFastScroller scroller = this.scroller;
        // Kind 0 yields an ImageResult and any other kind a ScrollerAction; each invoke builds a
        // new object.
        switch(kind) {
            case 0:
                return new ImageResult(scroller);
            default:
                return new ScrollerAction(scroller, 2);
        }
    }
}
