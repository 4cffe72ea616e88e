package app.naming

/** Resolves a name from two parts; null when it has none. */
interface NameResolver {
    fun resolve(str: String, str2: String): String?
}
