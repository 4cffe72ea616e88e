package app.locator

import android.content.Context
import app.context.ContextOwner
import app.ui.AppContextHolder

/** Where app-wide parts are looked up; the component holds the application's context. */
class ServiceLocator private constructor() {
    val component: Any = object : ContextOwner {
        override val context: Context
            get() = AppContextHolder.getAppContext()
    }

    companion object {
        @JvmField
        val instance = ServiceLocator()
    }
}
