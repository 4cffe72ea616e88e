package keys

/** The key of one banner slot. */
data class ItemKey(val id: String)
