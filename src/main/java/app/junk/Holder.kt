package app.junk

/** A list row holding an item ranked against the others. */
class Holder(@JvmField val item: Item) {
    class Item(@JvmField val rank: Int)
}
