package files

import android.content.Context

/** Gives the file a store is kept in. */
class StoreFileProducer(@JvmField val context: Context, @JvmField val kind: Int)
