/*
 * Zero-argument callback whose invoke takes nothing and returns an Object.
 */
package util.function;

import kotlin.Function;

public interface Function0 extends Function<Object> {
    Object invoke();
}
