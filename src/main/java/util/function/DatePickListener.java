/*
 * Declares no members, only the kotlin.Function marker with an Object result.
 */
package util.function;

import kotlin.Function;

public interface DatePickListener extends Function<Object> {}
