/*
 * Has no members of its own beyond the kotlin.Function marker.
 */
package util.function;

import kotlin.Function;

public interface Function16 extends Function<Object> {}
