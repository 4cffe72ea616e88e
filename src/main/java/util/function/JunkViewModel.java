/*
 * Empty interface extending kotlin.Function with Object as its type argument.
 */
package util.function;

import kotlin.Function;

public interface JunkViewModel extends Function<Object> {}
