package app.runtime

import android.content.Context
import app.ui.AppContextHolder

/** The application context, for code that has no other. */
object ContextProvider {
    @JvmStatic
    fun get(): Context = AppContextHolder.getAppContext()
}
