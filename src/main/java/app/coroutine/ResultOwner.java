package app.coroutine;

import kotlin.coroutines.Continuation;

/**
 * The suspending function that its continuation re-enters when resumed.
 */
public interface ResultOwner {
    Object resume(Object first, Object second, Continuation continuation);
}
