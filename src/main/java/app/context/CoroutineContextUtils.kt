package app.context

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher network requests run on. */
object CoroutineContextUtils {
    @JvmStatic
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
}
