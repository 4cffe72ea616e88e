package app.lazyvalues

/** Log tags of the app-open ad loaders, made on first use. */
class TagSupplier(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            27 -> "LoadingAd"
            28 -> "OpenAdB"
            else -> "OpenAd"
        }
    }
}
