/*
 * Gives a value four ways: an enabled flag, a suspending fetch, a Flow and a ratio.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ValueProvider {
    Boolean isEnabled();

    Object fetchValue(Continuation continuation);

    Flow getFlow();

    Double getRatio();
}
