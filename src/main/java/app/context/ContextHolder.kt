package app.context

import android.content.Context

/** Holds a context for code that is handed one later. */
class ContextHolder(@JvmField val context: Context)
