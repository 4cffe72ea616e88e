/*
 * Three-argument callback whose invoke takes three Objects and returns an Object.
 */
package util.function;

import kotlin.Function;

public interface Function3 extends Function<Object> {
    Object invoke(Object obj, Object obj2, Object obj3);
}
