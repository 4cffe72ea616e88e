/*
 * Declares no methods; its only content is the kotlin.Function supertype.
 */
package util.function;

import kotlin.Function;

public interface SwitchItem extends Function<Object> {}
