/*
 * Marker type over kotlin.Function, with no method for callers to invoke.
 */
package util.function;

import kotlin.Function;

public interface GradientTask extends Function<Object> {}
