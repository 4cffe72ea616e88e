/*
 * Plain kotlin.Function marker; any behaviour comes from the implementing class.
 */
package util.function;

import kotlin.Function;

public interface FeatureGate extends Function<Object> {}
