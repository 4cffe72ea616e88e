package app.widget;

import app.scroll.ScrollerAction;
import melbenex.photosrecovery.allrecovery.ui.widget.RecyclerViewFastScroller;
import util.function.a_2;

public final class FastScrollerProvider implements a_2 {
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
        switch(kind) {
            case 0:
                return new ImageResult(scroller);
            default:
                return new ScrollerAction(scroller, 2);
        }
    }
}
