/*
 * Waits the scroller's handle visibility duration, then hides the handle; cancelling the coroutine
 * during the wait leaves the handle shown.
 */
package app.widget

import melbenex.photosrecovery.allrecovery.ui.widget.RecyclerViewFastScroller
import kotlinx.coroutines.delay

class HandleVisibilityCoroutine(private val scroller: RecyclerViewFastScroller) {
    suspend fun run() {
        delay(scroller.handleVisibilityDuration)

        RecyclerViewFastScroller.setViewVisible(scroller.handleView, false)
    }
}
