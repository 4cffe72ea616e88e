package factories

/** Makes values from a module binding. */
class ModuleFactory(@JvmField val binding: Any?, @JvmField val kind: Int)
