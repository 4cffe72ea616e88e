package app.callback

import android.os.Bundle
import android.os.Parcelable

/** Kind 11 turns a queued item into the Bundle that is marshalled: a Bundle as is, else a parcelable inside one. */
class SwitchCallback(@JvmField val kind: Int) {
    fun apply(item: Any?): Any? {
        return when (item) {
            is Bundle -> item
            is Parcelable -> Bundle().apply { putParcelable("item", item) }
            else -> Bundle().apply { putString("item", item?.toString()) }
        }
    }
}
