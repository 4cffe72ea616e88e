/*
 * Declares no invoke method; it only extends the kotlin.Function marker interface.
 */
package util.function;

import kotlin.Function;

public interface Function15 extends Function<Object> {}
