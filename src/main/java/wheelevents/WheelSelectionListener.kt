package wheelevents

/** Told the index a wheel settled on. */
interface WheelSelectionListener {
    fun onItemSelected(pos: Int)
}
