package app.banner

/** Holds the one BannerManager. */
object BannerManagerHolder {
    @JvmField
    val instance = BannerManager()
}
