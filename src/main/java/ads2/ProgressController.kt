/*
 * Bridges a Glide bitmap load to a suspended coroutine: the coroutine that started the load waits
 * on the continuation this target resumes.
 */
package ads2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Glide target that resumes the waiting download with the bitmap, or with null when loading fails. */
class ProgressController(private val continuation: CancellableContinuation<Bitmap?>) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Skips a coroutine that was cancelled or has already been resumed, because resuming twice
        // throws.
        if (continuation.isActive) {
            continuation.resume(resource)
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    /**
     * No bitmap is kept here, so a clear needs no work.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
