/*
 * Marks a Kotlin function type; it adds no methods beyond kotlin.Function.
 */
package util.function;

import kotlin.Function;

public interface AppConfig extends Function<Object> {}
