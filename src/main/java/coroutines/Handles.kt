package coroutines

/** The handle a suspended sender gives back so that it can be cancelled. */
typealias Disposable = kotlinx.coroutines.DisposableHandle

/** The continuation of a suspended sender, resumed when its item is taken. */
typealias Suspension = kotlin.coroutines.Continuation<Unit>
