package display

object ImageSize2 {
    // -1 off, 1 and 2 the two notification modes the start-up picks
    @JvmField
    var notificationMode: Int = 0

    @JvmStatic
    fun setNotificationMode(mode: Int) {
        notificationMode = mode
    }
}
