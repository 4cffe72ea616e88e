package app.work

/**
 * A small shared record picked by kind: the junk scan whitelist (kind 25), the rating dialog's
 * dismiss callback, or a pair of values handed on together.
 */
class AudioSinkState @JvmOverloads constructor(
    @JvmField val kind: Int,
    @JvmField var second: Any? = null,
    @JvmField var third: Any? = null
) {
    constructor(kind: Int, flag: Boolean) : this(kind, flag, null)

    /** Package names the junk scan leaves alone. */
    @JvmField
    var whitelist: MutableList<String?> = ArrayList()

    @JvmField
    var callback: Any? = null

    /** The page the rating dialog was opened from. */
    @JvmField
    var host: Any? = null

    /** The whitelist, as the junk list's keep buttons edit it. */
    val keys: MutableList<String?>?
        get() = whitelist
}
