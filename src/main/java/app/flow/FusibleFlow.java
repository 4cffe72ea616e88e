/*
 * A flow that can produce a replacement flow for a given context, buffer capacity and overflow
 * mode.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;

public interface FusibleFlow extends kotlinx.coroutines.flow.Flow {
   kotlinx.coroutines.flow.Flow fuse(CoroutineContext context, int capacity, kotlinx.coroutines.channels.BufferOverflow mode);
}
