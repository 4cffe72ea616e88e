package app.coroutines

import app.dispatch.BackgroundDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object CoroutineScopes {
    /** A scope that runs on the dispatcher's context. */
    @JvmStatic
    fun scopeOf(dispatcher: BackgroundDispatcher): CoroutineScope = CoroutineScope(dispatcher.context)

    /** Starts block in scope; a null context or start takes the default (mask names the ones left out). */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}
