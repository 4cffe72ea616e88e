/*
 * Adds nothing to kotlin.Function; it only names a function type.
 */
package util.function;

import kotlin.Function;

public interface FullScreenAdWrapper extends Function<Object> {}
