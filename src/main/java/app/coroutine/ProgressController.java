package app.coroutine;

import kotlin.coroutines.Continuation;

/**
 * The suspending function that its continuation re-enters when resumed.
 */
public interface ProgressController {
    Object advance(Continuation continuation);
}
