/*
 * Inherits only from kotlin.Function and adds no invoke method of its own.
 */
package util.function;

import kotlin.Function;

public interface UnreadCountRunnable extends Function<Object> {}
