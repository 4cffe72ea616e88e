package app.widget

import melbenex.photosrecovery.allrecovery.ui.widget.RecyclerViewFastScroller
import zb.w_2

class HandleVisibilityCoroutine(private val scroller: RecyclerViewFastScroller) {
    suspend fun run() {
        w_2.i(scroller.handleVisibilityDuration)

        RecyclerViewFastScroller.setViewVisible(scroller.handleView, false)
    }
}
