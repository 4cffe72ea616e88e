package enums

/** An enum's entries as a read-only list over the entries array. */
class EnumEntriesList<E>(private val entries: Array<out E>) : AbstractList<E>(), RandomAccess {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): E = entries[index]
}
