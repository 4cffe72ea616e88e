package joins

/** Joins three providers. */
class TripleFactory(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind: Int)
