package app.identity

import android.content.Context

/** An ad slot whose unit id is looked up for a context; each subclass gives the id and its label. */
abstract class AdHost {
    @JvmField
    var loading = false

    open val logTag: String
        get() = label

    open val label: String
        get() = ""

    open fun getFallbackId(): String = label

    open fun resolveUsId(context: Context): String = getFallbackId()

    open fun resolveId(context: Context): String = resolveUsId(context)

    open fun destroy() {
        loading = false
    }
}
