/*
 * One-argument callback: invoke receives a single Object and returns an Object.
 */
package util.function;

import kotlin.Function;

public interface Function1 extends Function<Object> {
    Object invoke(Object obj);
}
