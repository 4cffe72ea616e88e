package app.context

import android.content.Context

/** Something that holds a context. */
interface ContextOwner {
    val context: Context
}
