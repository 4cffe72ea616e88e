package appctx

import android.content.Context

/** Holds the application context. */
object AppContext {
    private lateinit var context: Context

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun get(): Context = context
}
