package app.callbacks

/** The reply of an engine channel call; kind 13 (screen report) needs no answer, so it keeps the last one. */
class ResultCallback(@JvmField val kind: Int) : (Any?) -> Unit {
    @JvmField
    var lastReply: Any? = null

    override fun invoke(reply: Any?) {
        lastReply = reply
    }
}
