package app.coroutine;

import kotlin.coroutines.Continuation;

/**
 * The suspending function that its continuation re-enters when resumed.
 */
public interface DatePickListener {
    Object process(Continuation continuation);
}
