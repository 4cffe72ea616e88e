/*
 * Holds one installed app's package name, salted hash, size and cache paths.
 */
package app.cleaner

import cachepath.CachePathBean

data class AppCacheBean(
    var packageName: String = "",
    val appName: String = "",
    var packageNameHash: String = "",
    var size: Long = 0L,
    val pathBeans: MutableList<CachePathBean> = ArrayList()
)
