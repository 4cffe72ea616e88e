/*
 * Extends kotlin.Function with an Object result type and nothing else.
 */
package util.function;

import kotlin.Function;

public interface DuplicateRecord extends Function<Object> {}
