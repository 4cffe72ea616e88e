/*
 * A coroutine exception handler for the enhance save page. An uncaught failure is printed and,
 * while the page is still open, shown to the user as a toast.
 */
package ui

import melbenex.photosrecovery.allrecovery.R
import ads2.AppHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import melbenex.photosrecovery.allrecovery.activity.EnhanceSaveActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** A failed save tells the user instead of crashing the page. */
class SaveErrorHandler(private val activity: EnhanceSaveActivity) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Registered under the CoroutineExceptionHandler key, so a coroutine launched with this
     * element in its context sends its uncaught exceptions here.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        // A page that is finishing gets no toast.
        if (!activity.isFinishing) {
            AppHelper.showToast(activity, activity.getString(R.string.enhance_save_failed))
        }
    }
}
