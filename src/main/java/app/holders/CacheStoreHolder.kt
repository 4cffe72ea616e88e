package app.holders

import app.cache.CacheStore

/** The cache store in use, once one is set. */
object CacheStoreHolder {
    @JvmField
    var store: CacheStore? = null
}
