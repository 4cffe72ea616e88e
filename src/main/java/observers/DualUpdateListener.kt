package observers

/** Told by its broadcaster of the two events of one ad slot. */
interface DualUpdateListener {
    fun broadcastA()

    fun broadcastB()
}
