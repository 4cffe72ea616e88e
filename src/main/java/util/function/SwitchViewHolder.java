/*
 * Carries just the kotlin.Function marker, with Object as its type argument.
 */
package util.function;

import kotlin.Function;

public interface SwitchViewHolder extends Function<Object> {}
