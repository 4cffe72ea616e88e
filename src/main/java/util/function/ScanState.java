/*
 * Marks implementers as kotlin.Function values without adding any method.
 */
package util.function;

import kotlin.Function;

public interface ScanState extends Function<Object> {}
