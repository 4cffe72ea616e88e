/*
 * Holds one app entry: package name, app name and a mutable blocked flag.
 */
package app.whitelist

data class WhitelistItem(@JvmField val packageName: String, val appName: String, @JvmField var blocked: Boolean) {
    fun getPackageName(): String = packageName

    fun getBlocked(): Boolean = blocked
}
