package observers

/** Told by its broadcaster of the two events of one ad slot. */
interface DualListener {
    fun broadcastA()

    fun broadcastB()
}
