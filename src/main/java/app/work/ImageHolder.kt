package app.work

/** A view with the lock its loader holds while changing it; [extra] and [kind] tell the holder's use. */
class ImageHolder @JvmOverloads constructor(
    @JvmField val imageView: Any?,
    @JvmField val lock: Any?,
    @JvmField val extra: Any? = null,
    @JvmField val kind: Int = 0
)
