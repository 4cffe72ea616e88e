/*
 * Extends kotlin.Function<Object> and declares nothing further for implementers.
 */
package util.function;

import kotlin.Function;

public interface Resource extends Function<Object> {}
