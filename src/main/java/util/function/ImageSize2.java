/*
 * Names a kotlin.Function type while declaring no members of its own.
 */
package util.function;

import kotlin.Function;

public interface ImageSize2 extends Function<Object> {}
