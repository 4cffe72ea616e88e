package observers

/** Told by its broadcaster of the two events of one ad slot. */
interface DualSignalListener {
    fun broadcastA()

    fun broadcastB()
}
