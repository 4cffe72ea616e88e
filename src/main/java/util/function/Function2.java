/*
 * Two-argument callback: invoke takes two Objects and returns an Object result.
 */
package util.function;

import kotlin.Function;

public interface Function2 extends Function<Object> {
    Object invoke(Object obj, Object obj2);
}
