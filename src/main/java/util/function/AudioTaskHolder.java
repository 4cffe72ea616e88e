/*
 * Tags a lambda as a kotlin.Function without declaring any invoke method.
 */
package util.function;

import kotlin.Function;

public interface AudioTaskHolder extends Function<Object> {}
