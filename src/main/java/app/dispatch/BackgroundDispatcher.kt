package app.dispatch

import kotlin.coroutines.CoroutineContext

/** The background coroutine context that session updates run on. */
class BackgroundDispatcher(@JvmField val context: CoroutineContext)
