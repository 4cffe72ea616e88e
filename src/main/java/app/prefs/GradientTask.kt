package app.prefs

/** Marks a migration that takes every key of the old preferences file. */
object GradientTask {
    @JvmField
    val migrateAllKeys: Set<String> = LinkedHashSet()
}
