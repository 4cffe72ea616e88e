package listeners

/** A screen with a banner: it loads its ad once and shows it again when asked. */
interface AdLifecycleListener {
    fun loadAd()

    fun showAd()
}
