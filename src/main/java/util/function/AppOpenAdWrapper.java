/*
 * Empty marker over kotlin.Function; implementers get no method through this type.
 */
package util.function;

import kotlin.Function;

public interface AppOpenAdWrapper extends Function<Object> {}
