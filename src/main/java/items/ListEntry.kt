package items

/** An entry of a list. */
interface ListEntry
