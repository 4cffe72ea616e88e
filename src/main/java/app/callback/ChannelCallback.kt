package app.callback

/** Answers the messages of a channel for its target; kind 10 keeps the restoration data it is sent. */
class ChannelCallback(@JvmField val target: Any?, @JvmField val kind: Int) {
    @JvmField
    var data: String? = null

    /** A null message asks for the stored data; any other is stored. */
    fun onMessage(message: String?): String? {
        if (kind != 10) return null
        if (message == null) return data
        data = message
        return null
    }
}
