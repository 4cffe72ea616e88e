package app.work

import com.google.android.gms.tasks.OnFailureListener

/** A view with the lock its loader holds while changing it; [extra] and [kind] tell the holder's use. */
class ImageHolder @JvmOverloads constructor(
    @JvmField val imageView: Any?,
    @JvmField val lock: Any?,
    @JvmField val extra: Any? = null,
    @JvmField val kind: Int = 0
) : OnFailureListener {

    // 7: the remote config fetch failed; the helper may fetch again and the caller hears it failed.
    override fun onFailure(e: Exception) {
        if (kind != 7) return
        (imageView as app.config2.RemoteConfigHelper).fetching = false
        (lock as app.listener.SwitchCallback?)?.onResult(false)
    }
}
