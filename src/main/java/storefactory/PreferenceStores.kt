/*
 * create builds a PreferenceStore that holds its arguments as given, except that null migrations
 * become an empty list; the store is returned typed as Any?.
 */
package storefactory

import corruption.CorruptionHandler
import files.StoreFileProducer

/** Makes preference stores. */
object PreferenceStores {
    @JvmStatic
    fun create(handler: CorruptionHandler?, migrations: List<Any?>?, producer: StoreFileProducer, kind: Int): Any? =
        PreferenceStore(handler, migrations ?: emptyList(), producer, kind)

    class PreferenceStore(
        @JvmField val handler: CorruptionHandler?,
        @JvmField val migrations: List<Any?>,
        @JvmField val producer: StoreFileProducer,
        @JvmField val kind: Int
    )
}
