package app.adapter

import wheel.WheelAdapter

/** A wheel adapter over a list. */
class WheelArrayAdapter<T>(private val items: List<T>) : WheelAdapter<T> {
    override fun getItemsCount(): Int = items.size

    override fun getItem(index: Int): T = items[index]
}
