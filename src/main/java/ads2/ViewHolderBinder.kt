package ads2

/** A list row and the helper that redraws it when a background step ends. */
class ViewHolderBinder(@JvmField val helper: Helper) {
    fun interface Helper {
        fun refresh()
    }
}
